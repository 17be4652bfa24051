// Stand-in for the maker's base library enums: only the constants and members the code calls.
package com.we.base.common.enums;

public enum SubjectEnum {
    CHINESE(1, "语文"), MATH(2, "数学"), ENGLISH(3, "英语"), PHYSICS(4, "物理"), CHEMISTRY(5, "化学"),
    BIOLOGY(6, "生物"), HISTORY(7, "历史"), GEOGRAPHY(8, "地理"), POLITICS(9, "政治");

    private final int key;
    private final String value;

    SubjectEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static SubjectEnum getEnumWithKey(int key) {
        for (SubjectEnum subject : values()) {
            if (subject.key == key) {
                return subject;
            }
        }
        return null;
    }
}
