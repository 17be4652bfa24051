// Stand-in for the maker's term directory: only the fields the code reads, as stored in the service's own MongoDB.
package com.we.base.term.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class TermDto implements Serializable {
    private String name;
}
