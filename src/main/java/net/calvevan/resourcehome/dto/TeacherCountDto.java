/*
 * Adds the id of the grouped user to the count that GroupCountBaseDto carries.
 */
package net.calvevan.resourcehome.dto;

import com.we.base.common.dto.GroupCountBaseDto;
import lombok.Data;

import java.io.Serializable;

@Data
public class TeacherCountDto extends GroupCountBaseDto implements Serializable {

  long userId;
}
