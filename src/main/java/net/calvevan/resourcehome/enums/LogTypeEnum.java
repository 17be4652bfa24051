package net.calvevan.resourcehome.enums;

/**
 * Log types, keyed by the logtypecode stored on each user log record.
 */
public enum LogTypeEnum {
    ASSET("asset"),
    RESOURCE("resource"),
    DISTRICT_RES("district_res"),
    SCHOOL_RES("school_res"),
    SHARE_RES("share_res");

    private final String key;

    LogTypeEnum(String key) {
        this.key = key;
    }

    /**
     * Queries match logtypecode against this string, never against the constant name.
     */
    public String key() {
        return key;
    }
}
