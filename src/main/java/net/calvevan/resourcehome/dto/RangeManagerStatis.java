package net.calvevan.resourcehome.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class RangeManagerStatis implements Serializable {

    /**
     * 查看总数
     */
    public long viewTimes;

    /**
     * 下载总数
     */
    public long downloadTimes;

    /**
     * 收藏总数
     */
    public long collectTimes;

    /**
     * The code itself never sets rangeTimes or rangeVideoTimes; both start at zero.
     */
    public long rangeTimes;

    public long rangeVideoTimes;
}
