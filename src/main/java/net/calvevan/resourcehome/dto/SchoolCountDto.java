/*
 * Adds a school id to the inherited group count. equals and hashCode compare only schoolId,
 * because Lombok leaves inherited fields out by default.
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
public class SchoolCountDto extends GroupCountBaseDto implements Serializable {

    long schoolId;
}
