// Stand-in for the maker's subject directory: only the fields the code reads, as stored in the service's own MongoDB.
package com.we.base.subject.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class SubjectDto implements Serializable {
    private String name;
}
