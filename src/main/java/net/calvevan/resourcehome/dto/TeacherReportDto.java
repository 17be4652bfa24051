/*
 * Serializable per-teacher row pairing user, school and subject names with numeric counts, with
 * accessors from Lombok @Data.
 */
package net.calvevan.resourcehome.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class TeacherReportDto implements Serializable {

  int idx;

  long userId;

  String fullName;

  long schoolId;

  String schoolName;

  String subjectName;

  /**
   * Primitive long counts read 0, never null, when unset.
   */
  long assetNumber;

  long microLectureNumber;

  long schoolScopeNumber;

  long areaScopeNumber;
}
