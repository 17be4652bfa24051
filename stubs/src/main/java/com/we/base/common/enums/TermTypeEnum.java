// Stand-in for the maker's base library enums: only the constants and members the code calls.
package com.we.base.common.enums;

public enum TermTypeEnum {
    PRIMARY(1, "小学"), JUNIOR(2, "初中"), SENIOR(3, "高中");

    private final int key;
    private final String name;

    TermTypeEnum(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static TermTypeEnum getEnumWithKey(int key) {
        for (TermTypeEnum term : values()) {
            if (term.key == key) {
                return term;
            }
        }
        return null;
    }
}
