// Stand-in for the maker's common utility library.
package com.we.core.common.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static Calendar parse2Calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
