/*
 * Maps a log type string to the resource type stored as fromFlag on log entries in Mongo, one
 * fixed pair for each of five log types. An unknown string and a known log type outside these five
 * each raise a business exception with a different message.
 */
package net.calvevan.resourcehome.util;

import com.we.base.common.enums.ResourceTypeEnum;
import com.we.core.common.util.EnumUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;

import net.calvevan.resourcehome.enums.LogTypeEnum;

/**
 * 获取存入mongo的日志fromFlag
 */
public class FromFlagUtil {
    public static ResourceTypeEnum getFromFlagByLogType(String logType) {
        LogTypeEnum logTypeEnum = EnumUtil.get(LogTypeEnum.class, logType);
        if (Util.isEmpty(logTypeEnum)) {
            throw ExceptionUtil.bEx("无效的资源操作类型logType");
        }

        switch (logTypeEnum) {
            case ASSET:
                return ResourceTypeEnum.ASSET_RESOURCE;
            case RESOURCE:
                return ResourceTypeEnum.SYS_RESOURCE;
            case DISTRICT_RES:
                return ResourceTypeEnum.DISTRICT_RESOURCE;
            case SCHOOL_RES:
                return ResourceTypeEnum.SCHOOL_RESOURCE;
            case SHARE_RES:
                return ResourceTypeEnum.SHARE_RESOURCE;
            default:
                throw ExceptionUtil.bEx("无效的资源类型fromFlag");
        }
    }
}
