/*
 * Describes one grade in a distribution, adding grade code, name and rate to GroupCountBaseDto.
 */
package net.calvevan.resourcehome.dto;

import com.we.base.common.dto.GroupCountBaseDto;
import lombok.Data;

import java.io.Serializable;

/**
 * 年级分布
 */
@Data
public class GradeDistributeDto extends GroupCountBaseDto implements Serializable
{

    long gradeClass; //年级码值

    String gradeName; //年级名称

    /**
     * A boxed Double, so the rate can be null.
     */
    Double rate; //比率


}
