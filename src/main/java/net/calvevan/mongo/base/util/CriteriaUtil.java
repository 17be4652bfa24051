package net.calvevan.mongo.base.util;

import com.we.base.common.enums.date.DateRangeEnum;
import com.we.base.common.param.DateRangeParam;
import com.we.core.common.util.EnumUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

public class CriteriaUtil {

    /**
     * Each non-null stored field of the condition equals its value, and the date field lies in the
     * param's range. The conditions are joined under $and, so a caller may still add any key.
     */
    public static Criteria buildCriteriaByDateRangeParam(Object condition, String dateField, DateRangeParam param) {
        List<Criteria> criteriaList = new ArrayList<>();
        // Condition fields come first, in storedValues order. A null condition throws.
        QueryUtil.storedValues(condition).forEach((field, value) -> criteriaList.add(Criteria.where(field).is(value)));
        Criteria range = getCriteria(dateField, param);
        // getCriteria returns a keyless criteria when no range applies. Adding it would put an
        // empty entry under $and.
        if (range.getKey() != null) {
            criteriaList.add(range);
        }
        Criteria criteria = new Criteria();
        // With nothing to join, the bare Criteria is returned and no empty $and is built. It
        // matches every document.
        return criteriaList.isEmpty() ? criteria : criteria.andOperator(criteriaList.toArray(new Criteria[0]));
    }

    /**
     * The date field within the param's range: beginTime and endTime when given, else the
     * dateRange; a keyless, empty criteria when the param gives no range.
     */
    public static Criteria getCriteria(String dateField, DateRangeParam param) {
        // param must not be null. Explicit times take precedence, and dateRange is read only when
        // both are null, so a lone endTime ignores it.
        Date begin = param.getBeginTime();
        Date end = param.getEndTime();
        if (begin == null && end == null) {
            begin = getRangeBegin(param);
        }
        // Still no bound, because dateRange is missing or unknown. Callers skip the keyless
        // result.
        if (begin == null && end == null) {
            return new Criteria();
        }
        Criteria criteria = Criteria.where(dateField);
        // Both bounds are inclusive, and either side may be open.
        if (begin != null) {
            criteria.gte(begin);
        }
        if (end != null) {
            criteria.lte(end);
        }
        return criteria;
    }

    /**
     * The start of today, of this week (from Monday) or of this semester (from 1 February or 1
     * September); with forwardMark, the same span counted back from now.
     */
    private static Date getRangeBegin(DateRangeParam param) {
        DateRangeEnum range = EnumUtil.get(DateRangeEnum.class, param.getDateRange());
        if (range == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // forwardMark gives a rolling window ending now, instead of a calendar-aligned start.
        if (param.isForwardMark()) {
            switch (range) {
                case DAY:
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    break;
                case WEEK:
                    calendar.add(Calendar.WEEK_OF_YEAR, -1);
                    break;
                // Every range except DAY and WEEK, SEMESTER included, goes back six months.
                default:
                    calendar.add(Calendar.MONTH, -6);
            }
            return calendar.getTime();
        }
        // Midnight today. DAY stops here.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        switch (range) {
            case WEEK:
                // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. Monday gives (2+5)%7 = 0 days
                // back, Sunday (1+5)%7 = 6, and Saturday 5.
                calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                break;
            case SEMESTER:
                int month = calendar.get(Calendar.MONTH);
                // The day is set to 1 before the month changes, so 31 January can't roll into
                // October when set to September.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // January still belongs to the semester that began the previous September.
                if (month < Calendar.FEBRUARY) {
                    calendar.add(Calendar.YEAR, -1);
                }
                // 15 March gives 1 February. 10 October gives 1 September. 20 January gives 1
                // September of the year before.
                calendar.set(Calendar.MONTH, month >= Calendar.FEBRUARY && month < Calendar.SEPTEMBER
                        ? Calendar.FEBRUARY : Calendar.SEPTEMBER);
                break;
            default:
        }
        return calendar.getTime();
    }
}
