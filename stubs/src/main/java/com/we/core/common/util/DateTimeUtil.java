// Stand-in for the maker's common utility library.
package com.we.core.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    public static Date nowDateTime() {
        return new Date();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String format(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }
}
