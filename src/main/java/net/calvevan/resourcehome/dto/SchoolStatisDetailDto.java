/*
 * Adds an operation type code to the school result; equals compares only opertypecode.
 */
package net.calvevan.resourcehome.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Setter
@Getter
@EqualsAndHashCode
public class SchoolStatisDetailDto extends SchoolResultDto {

    private String opertypecode;
}
