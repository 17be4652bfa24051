/*
 * Computes count as a percentage of total, rounded half up to two decimals, and returns 0 when
 * either input is zero or negative. For example, 1 of 3 gives 33.33 and 2 of 3 gives 66.67.
 */
package net.calvevan.resourcehome.util;

import java.math.BigDecimal;

public class RateUtils {
    public static double getRate(long count, long total) {
        double value = 0;
        if (total > 0 && count > 0) {
            value = 100.0 * count / total;

            // Rounding goes through BigDecimal.valueOf, which uses the double's shortest decimal
            // string, so half-up applies to the printed digits.
            BigDecimal b = BigDecimal.valueOf(value);

            value = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return value;
    }
}
