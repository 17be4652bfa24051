/*
 * Adds a log type code to the per-school count; equals compares only logtypecode.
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
public class SchoolLogtypeCountDto extends SchoolCountDto {

    String logtypecode;
}
