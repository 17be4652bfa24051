// Stand-in for the maker's base library enums: only the constants and members the code calls.
package com.we.base.common.enums.resource;

public enum ScopeRangeEnum {
    PROVINCE(1), CITY(2), AREA(3), SCHOOL(4);

    private final int key;

    ScopeRangeEnum(int key) {
        this.key = key;
    }

    public int intKey() {
        return key;
    }
}
