package net.calvevan.resourcehome.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * One school's sheet of the subject report.
 */
@Data
public class SchoolSubjectReportDto implements Serializable {

  long schoolId;

  String schoolName;

  /**
   * This school's rows, written under schoolName as one sheet.
   */
  List<SubjectReportDto> list;
}
