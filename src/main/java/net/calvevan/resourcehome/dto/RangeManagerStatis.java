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
     * Uploads and video uploads in the scope's resource library.
     */
    public long rangeTimes;

    public long rangeVideoTimes;
}
