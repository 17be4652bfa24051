// Stand-in for the maker's area directory: only the fields the code reads, as stored in the service's own MongoDB.
package com.we.base.area.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class AreaDto implements Serializable {
    private String name;
}
