/*
 * Serializable per-school ranking entry with upload and view counts.
 */
package net.calvevan.resourcehome.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class SchoolTopDto implements Serializable{

    private long schoolId;
    private String schoolName;
    /**
     * uploadTimes and viewTimes are boxed and may be null, while totalTimes defaults to zero;
     * nothing here ties the total to them.
     */
    private Long uploadTimes;
    private Long viewTimes;
    private String schoolImage="";
    private long totalTimes;
}
