/*
 * Serializable per-school report row holding an index, the school's identity and three counts; the
 * counts are primitives, so unset values read as zero, not null.
 */
package net.calvevan.resourcehome.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class SchoolReportDto implements Serializable{
    /**
     * 序号
     */
    int idx;

    /**
     * 学校id
     */
    long schoolId;

    /**
     * 学校名称
     */
    String schoolName;

    /**
     * 学校资源数量
     */
    long assetNumber;

    /**
     * 学校上传的微课数量
     */
    long microLectureNumber;

    /**
     * 校外资源
     */
    long schoolScopeNumber;
}
