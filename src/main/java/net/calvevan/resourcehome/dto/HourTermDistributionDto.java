/*
 * Holds one term row of an hour distribution, pairing an hour value with a term id and name.
 */
package net.calvevan.resourcehome.dto;

import com.we.base.common.dto.GroupCountBaseDto;
import lombok.Data;

import java.io.Serializable;

@Data
public class HourTermDistributionDto extends GroupCountBaseDto implements Serializable {

    /**
     * 课时数
     */
    public int hourValue;

    /**
     * 学期Id
     */
    public long termId;

    /**
     * 学期名称
     */
    public String termName;
}
