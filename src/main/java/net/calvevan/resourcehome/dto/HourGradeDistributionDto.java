/*
 * Holds one grade-class row of an hour distribution, adding its fields to those inherited from the
 * base DTO.
 */
package net.calvevan.resourcehome.dto;

import com.we.base.common.dto.GroupCountBaseDto;
import lombok.Data;

import java.io.Serializable;

@Data
public class HourGradeDistributionDto extends GroupCountBaseDto implements Serializable {

    /**
     * 课时数
     */
    public int hourValue;

    /**
     * 年级班级
     */
    public long gradeClass;

    /**
     * 年级班级名称
     */
    public String gradeName;
}
