/*
 * Log record fields carried on top of BaseBizEntity, with Lombok generating the accessors.
 */
package net.calvevan.resourcehome.dto;

import lombok.Data;
import net.calvevan.mongo.base.entity.BaseBizEntity;

/**
 * JUserLog
 */
@Data
public class JUserLogDto extends BaseBizEntity {

    private Long userId;
    private String logtypecode;
    private String opertypecode;
    private String objname;
    private Long objid;
    private Long roleId;
    private String fileExt;
}
