/*
 * Per-subject entry adding an id, name and rate to the inherited GroupCountBaseDto fields.
 */
package net.calvevan.resourcehome.dto;

import com.we.base.common.dto.GroupCountBaseDto;
import lombok.Data;

import java.io.Serializable;

@Data
public class SubjectDistributeDto extends GroupCountBaseDto implements Serializable {

  long subjectId;

  String subjectName;

  /**
   * Boxed Double, so the rate can stay null.
   */
  Double rate;
}
