// Stand-in for the maker's user directory (a user's school): only the fields the code reads, as stored in the service's own MongoDB.
package com.we.biz.user.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class SchoolInfoDto implements Serializable {
    private Long id;
    private String name;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
}
