// Stand-in for the maker's base library: a date range bound from the request.
package com.we.base.common.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class DateRangeParam implements Serializable {
    /**
     * A DateRangeEnum key; 0 for none.
     */
    private int dateRange;
    /**
     * When set, the range is counted back from now instead of from the start of the day, week or
     * semester.
     */
    private boolean forwardMark;
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date beginTime;
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;
}
