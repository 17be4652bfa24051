// Stand-in for the maker's organization cache and organization services: answers from the
// collection "organization" of the service's own MongoDB.
package com.we.service;

import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.service.IOrganizationBaseService;

import java.util.List;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class OrganizationCacheUtilService implements IOrganizationBaseService {
    @Autowired
    MongoTemplate mgt;

    public OrganizationDto getOrganizationDto(long id) {
        return mgt.findById(id, OrganizationDto.class, UserCacheService.ORGANIZATION);
    }

    @Override
    public OrganizationDto get(long id) {
        return getOrganizationDto(id);
    }

    /**
     * The schools whose area code starts with the given region code prefix.
     */
    public List<OrganizationDto> getORganizationsByCodeLike(String codePrefix) {
        return mgt.find(Query.query(Criteria.where("areaCode").regex("^" + Pattern.quote(codePrefix))),
                OrganizationDto.class, UserCacheService.ORGANIZATION);
    }
}
