/*
 * String constants shared across the resource center: response status words and result keys,
 * business action type codes, a teacher role id, a numeric type id, and a builder for per-user
 * resource view cache keys.
 */
package net.calvevan.resourcehome.constant;

/**
 * 资源中心常量
 */
public class ResourceConstant {

    // 通用返回数据

    /**
     * 成功
     */
    public static final String SUCCESS = "success";
    /**
     * 错误
     */
    public static final String ERROR = "error";
    /**
     * 失败
     */
    public static final String FAIL = "fail";
    /**
     * 消息
     */
    public static final String MESSAGE = "message";
    /**
     * 返回结果
     */
    public static final String RESULT = "result";

    // 业务常量
    /** 学科课程类型 */
    public static final String COURSE = "course";
    /** 班级分享 */
    public static final String SHARE = "share";
    /** 资源创建 */
    public static final String CREATE = "create";
    /** 资源浏览 */
    public static final String VIEW = "view";
    /** 资源下载 */
    public static final String DOWNLOAD = "download";
    /** 用户收藏 */
    public static final String COLLECT = "collect";

    /** 教师roleId */
    public static final Long ROLEID_FOR_TEACHER = 2L;

    public static final int RECOMMEND_TYPE_ID_4_MICRO_LECTURE = 10001;

    /**
     * Builds the key by joining user id, fromFlag and resource id with underscores, in that order,
     * so fromFlag comes before resId despite the parameter order; for example userId 7, resId 42,
     * fromFlag 1 gives "resourceCache:ResViewLog_7_1_42".
     */
    public static String getUserResViewLogCacheKey(long userId, long resId, long fromFlag) {
        return "resourceCache:ResViewLog_".concat(String.valueOf(userId)).concat("_").concat(String.valueOf(fromFlag))
                .concat("_").concat(String.valueOf(resId));
    }
}
