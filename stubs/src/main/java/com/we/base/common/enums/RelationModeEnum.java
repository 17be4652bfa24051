// Stand-in for the maker's base library enums: only the constants and members the code calls.
package com.we.base.common.enums;

public enum RelationModeEnum {
    POSITIVE(1);

    private final int key;

    RelationModeEnum(int key) {
        this.key = key;
    }

    public int intKey() {
        return key;
    }
}
