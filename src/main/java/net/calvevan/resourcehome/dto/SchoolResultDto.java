/*
 * Group count keyed by a public snake_case school_id; Lombok equals and hashCode compare only
 * school_id.
 */
package net.calvevan.resourcehome.dto;

import com.we.base.common.dto.GroupCountBaseDto;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class SchoolResultDto  extends GroupCountBaseDto {

    public long school_id;
}
