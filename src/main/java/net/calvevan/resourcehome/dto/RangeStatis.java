/*
 * Holds view and upload totals for a scope, plus counts for today, this week and this semester.
 */
package net.calvevan.resourcehome.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class RangeStatis implements Serializable {

    /**
     * 浏览总数
     */
    public long viewTimes;

    /**
     * 上传次数
     */
    public long uploadTimes;

    public long rangeTimes;

    /**
     * 当天次数
     */
    public long dayTimes;

    /**
     * 本周次数
     */
    public long weekTimes;

    /**
     * 本学期次数
     */
    public long semesterTimes;
}
