/*
 * Pairs an hour value with per-grade and per-term distribution lists.
 */
package net.calvevan.resourcehome.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * 学时数据分布
 */

@Data
@AllArgsConstructor
@NoArgsConstructor
public class HourDistributionDto implements Serializable
{

    /**
     * These fields are public, so callers may bypass the generated accessors.
     */
    public int  hourValue;

    public List<HourGradeDistributionDto> list;

    public List<HourTermDistributionDto> listTerm;
}
