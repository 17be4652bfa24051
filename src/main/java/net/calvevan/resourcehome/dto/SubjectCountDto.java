/*
 * Adds a subject id to the inherited group count; equals and hashCode compare only subjectId.
 */
package net.calvevan.resourcehome.dto;

import com.we.base.common.dto.GroupCountBaseDto;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class SubjectCountDto extends GroupCountBaseDto implements Serializable {
    long subjectId;
}
