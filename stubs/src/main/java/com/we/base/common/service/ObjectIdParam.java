// Stand-in for the maker's base library: names an object in a relation query.
package com.we.base.common.service;

import java.io.Serializable;

import lombok.Data;

@Data
public class ObjectIdParam implements Serializable {
    private int productType;
    private int objectType;
    private long objectId;
    private int mode;
}
