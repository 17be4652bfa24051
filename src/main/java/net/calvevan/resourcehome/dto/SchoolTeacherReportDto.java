package net.calvevan.resourcehome.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * One school's sheet of the teacher report.
 */
@Data
public class SchoolTeacherReportDto implements Serializable {

  long schoolId;

  String schoolName;

  /**
   * This school's rows, written under schoolName as one sheet.
   */
  List<TeacherReportDto> list;
}
