/*
 * Checks CriteriaUtil.getCriteria against the system clock and time zone. Explicit begin and end
 * times win over a date range, and no range gives a keyless, empty criteria. Codes 1, 2 and 3
 * start at today's midnight, this Monday and the first day of the semester. With forwardMark they
 * reach back one day, one week and six months from now.
 */
package net.calvevan.mongo.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.we.base.common.param.DateRangeParam;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.bson.Document;
import org.junit.Test;

public class CriteriaUtilTest {

    private static Document range(DateRangeParam param) {
        // Pulls the operator document, such as $gte and $lte, that sits under the date key.
        return (Document) CriteriaUtil.getCriteria("createtime", param).getCriteriaObject().get("createtime");
    }

    private static Date begin(int dateRange, boolean forwardMark) {
        DateRangeParam param = new DateRangeParam();
        param.setDateRange(dateRange);
        param.setForwardMark(forwardMark);
        return (Date) range(param).get("$gte");
    }

    private static Date startOf(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static void assertAgo(long millis, Date begin) {
        // Allows up to one minute between the call under test and this check.
        assertTrue(begin.toString(), Math.abs(System.currentTimeMillis() - millis - begin.getTime()) < 60_000);
    }

    @Test
    public void beginAndEndTimeBoundTheRangeWhenGiven() {
        DateRangeParam param = new DateRangeParam();
        // A date range is set as well, to show that the explicit times take precedence over it.
        param.setDateRange(1);
        param.setBeginTime(new Date(1000));
        param.setEndTime(new Date(2000));
        assertEquals(new Document("$gte", new Date(1000)).append("$lte", new Date(2000)), range(param));
    }

    @Test
    public void noRangeGivesAKeylessEmptyCriteria() {
        assertNull(CriteriaUtil.getCriteria("createtime", new DateRangeParam()).getKey());
        assertEquals(new Document(), CriteriaUtil.getCriteria("createtime", new DateRangeParam()).getCriteriaObject());
    }

    @Test
    public void dayWeekAndSemesterStartAtTodayMondayAndTheFirstOfFebruaryOrSeptember() {
        LocalDate today = LocalDate.now();
        assertEquals(startOf(today), begin(1, false));
        // On a Sunday, with(DayOfWeek.MONDAY) goes back six days, which matches CriteriaUtil's (1
        // + 5) % 7 = 6 for Calendar.SUNDAY.
        assertEquals(startOf(today.with(DayOfWeek.MONDAY)), begin(2, false));
        // September or later starts on 1 September of this year, February to August on 1 February,
        // and January on 1 September of last year.
        LocalDate semester = today.getMonthValue() >= 9 ? today.withMonth(9).withDayOfMonth(1)
                : today.getMonthValue() >= 2 ? today.withMonth(2).withDayOfMonth(1)
                : today.minusYears(1).withMonth(9).withDayOfMonth(1);
        assertEquals(startOf(semester), begin(3, false));
    }

    @Test
    public void forwardMarkCountsTheSameSpanBackFromNow() {
        long day = 24L * 3600 * 1000;
        assertAgo(day, begin(1, true));
        assertAgo(7 * day, begin(2, true));
        Date semester = begin(3, true);
        // Six calendar months back span 181 to 184 days. The extra hour allows for a
        // daylight-saving change, and the minute allows for elapsed time.
        assertTrue(semester.toString(), System.currentTimeMillis() - semester.getTime() >= 181 * day - 60_000
                && System.currentTimeMillis() - semester.getTime() <= 184 * day + 3_600_000);
    }
}
