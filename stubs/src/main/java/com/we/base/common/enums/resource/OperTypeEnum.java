// Stand-in for the maker's base library enums: only the constants and members the code calls.
package com.we.base.common.enums.resource;

public enum OperTypeEnum {
    CREATE("create", "上传了"), VIEW("view", "浏览了"), DOWNLOAD("download", "下载了"), COLLECT("collect", "收藏了"),
    SHARE("share", "分享了");

    private final String key;
    private final String value;

    OperTypeEnum(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String key() {
        return key;
    }

    public String value() {
        return value;
    }
}
