// Stand-in for the maker's base library: the count of one aggregation group.
package com.we.base.common.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class GroupCountBaseDto implements Serializable {
    private long countNumber;
}
