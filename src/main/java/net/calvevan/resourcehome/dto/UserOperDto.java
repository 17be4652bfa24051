/*
 * Adds an operation time and description to UserTopDto; Lombok @Data also generates accessors.
 */
package net.calvevan.resourcehome.dto;

import lombok.Data;

import java.util.Date;

@Data
public class UserOperDto extends UserTopDto {
    public Date createTime;
    public String operDesc;
}
