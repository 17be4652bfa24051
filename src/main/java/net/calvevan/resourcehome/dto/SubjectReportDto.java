/*
 * Serializable per-subject row of counts, with accessors, equals, hashCode and toString from
 * Lombok @Data.
 */
package net.calvevan.resourcehome.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class SubjectReportDto implements Serializable {

  /**
   * Primitive row index that defaults to 0 when unset.
   */
  int idx;

  long subjectId;

  String subjectName;

  long assetNumber;

  long microLectureNumber;

  long schoolScopeNumber;

  long areaScopeNumber;
}
