// Stand-in for the maker's base library enums: only the constants and members the code calls.
package com.we.base.common.enums;

public enum ResourceTypeEnum {
    SYS_RESOURCE(1), ASSET_RESOURCE(2), DISTRICT_RESOURCE(3), SCHOOL_RESOURCE(4), SHARE_RESOURCE(5);

    private final int key;

    ResourceTypeEnum(int key) {
        this.key = key;
    }

    public int intKey() {
        return key;
    }
}
