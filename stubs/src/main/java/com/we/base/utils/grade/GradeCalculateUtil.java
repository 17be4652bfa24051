// Stand-in for the maker's grade utility.
package com.we.base.utils.grade;

import com.we.base.common.enums.TermTypeEnum;

public class GradeCalculateUtil {

    /**
     * The grade (1 to 12) at the given year and month of a class that entered school in the year
     * "grade": school years start in September, and junior and senior grades follow the six primary
     * and three junior ones.
     */
    public static int getYearClass(long termId, String grade, int year, int month) {
        int schoolYear = month >= 9 ? year : year - 1;
        int yearsInSchool = schoolYear - Integer.parseInt(grade) + 1;
        TermTypeEnum term = TermTypeEnum.getEnumWithKey((int) termId);
        if (term == TermTypeEnum.JUNIOR) {
            return yearsInSchool + 6;
        }
        if (term == TermTypeEnum.SENIOR) {
            return yearsInSchool + 9;
        }
        return yearsInSchool;
    }
}
