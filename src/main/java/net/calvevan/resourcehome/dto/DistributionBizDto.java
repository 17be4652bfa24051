/*
 * Bundles the grade and subject distribution lists into one serializable result, with accessors
 * generated by Lombok.
 */
package net.calvevan.resourcehome.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 分布bizDto
 */
@Data
public class DistributionBizDto implements Serializable
{
    List<GradeDistributeDto> gradeList; //年级分布

    List<SubjectDistributeDto> subjectList;  //学科分布

}
