// Stand-in for the maker's base library enums: only the constants and members the code calls.
package com.we.base.common.enums;

public enum RelationTypeEnum {
    USER(1);

    private final int key;

    RelationTypeEnum(int key) {
        this.key = key;
    }

    public int intKey() {
        return key;
    }
}
