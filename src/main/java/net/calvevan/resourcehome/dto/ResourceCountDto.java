/*
 * Tags one resource by id and log type code, on top of the fields inherited from the base DTO.
 */
package net.calvevan.resourcehome.dto;

import com.we.base.common.dto.GroupCountBaseDto;
import lombok.Data;

import java.io.Serializable;

@Data
public class ResourceCountDto extends GroupCountBaseDto implements Serializable {

    /**
     * 资源ID
     */
    public long objId;

    /**
     * 日志类型代码
     */
    public String logtypecode;
}
