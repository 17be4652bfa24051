// Stand-in for the maker's organization service; OrganizationCacheUtilService answers it.
package com.we.base.organization.service;

import com.we.base.organization.dto.OrganizationDto;

public interface IOrganizationBaseService {

    OrganizationDto get(long id);
}
