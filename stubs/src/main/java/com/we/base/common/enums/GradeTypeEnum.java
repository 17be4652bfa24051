// Stand-in for the maker's base library enums: only the constants and members the code calls.
package com.we.base.common.enums;

import com.we.core.common.util.EnumUtil;

public enum GradeTypeEnum {
    GRADE_1(1, "一年级"), GRADE_2(2, "二年级"), GRADE_3(3, "三年级"), GRADE_4(4, "四年级"), GRADE_5(5, "五年级"),
    GRADE_6(6, "六年级"), GRADE_7(7, "初一"), GRADE_8(8, "初二"), GRADE_9(9, "初三"), GRADE_10(10, "高一"),
    GRADE_11(11, "高二"), GRADE_12(12, "高三");

    private final int key;
    private final String value;

    GradeTypeEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int intKey() {
        return key;
    }

    public String value() {
        return value;
    }

    public static GradeTypeEnum getType(int key) {
        return EnumUtil.get(GradeTypeEnum.class, key);
    }
}
