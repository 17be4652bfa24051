// Stand-in for the maker's organization directory: only the fields the code reads, as stored in the service's own MongoDB.
package com.we.base.organization.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrganizationDto implements Serializable {
    private Long id;
    private String name;
}
