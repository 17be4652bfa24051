// Stand-in for the maker's user directory: only the fields the code reads, as stored in the service's own MongoDB.
package com.we.base.user.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserDetailDto implements Serializable {
    private String fullName;
    private String avatar;
}
