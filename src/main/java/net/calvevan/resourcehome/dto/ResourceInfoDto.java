/*
 * Serializable bean carrying one resource's listing data. Lombok generates accessors, toString,
 * equals and hashCode over all fields, and every field is a boxed or reference type, so any of
 * them may be null.
 */
package net.calvevan.resourcehome.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class ResourceInfoDto implements Serializable {
    private Long id;

    private String resCode;

    private Integer fromFlag;

    private String title;

    private String createrName;

    private String schoolName;

    private String fName;

    private String fPath;

    private String thumbnailPath;

    private String fileExt;

    private Boolean isDWJ;

    private Integer isLocal;

    private Long viewTimes;

    private Long downTimes;

    private Date createTime;

}
