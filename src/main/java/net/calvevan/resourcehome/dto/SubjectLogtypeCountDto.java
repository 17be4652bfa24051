/*
 * Extends SubjectCountDto with a log type code, with accessors generated by Lombok @Data.
 */
package net.calvevan.resourcehome.dto;

import lombok.Data;

@Data
public class SubjectLogtypeCountDto extends SubjectCountDto{
    String logtypecode;
}
