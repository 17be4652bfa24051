// Stand-in for the maker's resource service: only the fields the code reads, as stored in the service's own MongoDB.
package net.tfedu.zhl.cloud.resource.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class ResourceInfoDto implements Serializable {
    private Long id;
    private String title;
    private String fileExt;
    private String thumbnailPath;
    private Long createrId;
    private Date createTime;
}
