// Stand-in for the maker's base library enums: only the constants and members the code calls.
package com.we.base.common.enums.date;

public enum DateRangeEnum {
    DAY(1), WEEK(2), SEMESTER(3);

    private final int key;

    DateRangeEnum(int key) {
        this.key = key;
    }

    public int intKey() {
        return key;
    }
}
