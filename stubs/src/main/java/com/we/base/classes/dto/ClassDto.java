// Stand-in for the maker's class directory: only the fields the code reads, as stored in the service's own MongoDB.
package com.we.base.classes.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ClassDto implements Serializable {
    private Long id;
    /**
     * The class's entry year.
     */
    private String grades;
    private Long termId;
}
