// Stand-in for the maker's base library enums: only the constants and members the code calls.
package com.we.base.common.enums;

public enum RoleTypeEnum {
    STUDENT(1, "学生"), TEACHER(2, "教师");

    private final int key;
    private final String value;

    RoleTypeEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int intKey() {
        return key;
    }

    public String value() {
        return value;
    }
}
