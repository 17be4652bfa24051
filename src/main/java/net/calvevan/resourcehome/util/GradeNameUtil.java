/*
 * Turns a numeric grade value into its GradeTypeEnum display name and returns null for null, 0 or
 * an unmatched value.
 */
package net.calvevan.resourcehome.util;

import com.we.base.common.enums.GradeTypeEnum;
import com.we.core.common.util.EnumUtil;
import com.we.core.common.util.Util;

public class GradeNameUtil {
    /**
     * 根据GradeClass的数据来返回名称
     *
     * @param gradeClass
     * @return
     */
    public static String getName(Long gradeClass) {
        if (Util.isEmpty(gradeClass) || gradeClass == 0) {
            return null;
        }
        // The long is narrowed to int before matching, so only values within int range can match
        // as given.
        int grade = gradeClass.intValue();

        GradeTypeEnum gradeTypeEnum = EnumUtil.get(GradeTypeEnum.class, grade);

        if (Util.isEmpty(gradeTypeEnum)) {
            return null;
        } else {
            return gradeTypeEnum.value();
        }

    }
}
