// Stand-in for the maker's user cache service: answers from the collections "user", "organization"
// and "class" of the service's own MongoDB.
package com.we.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.dto.SchoolInfoDto;

import java.util.List;

import org.bson.Document;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class UserCacheService {
    static final String USER = "user";
    static final String ORGANIZATION = "organization";
    static final String CLASS = "class";

    @Autowired
    MongoTemplate mgt;

    public UserDetailDto getUserDetailDto(long userId) {
        return mgt.findById(userId, UserDetailDto.class, USER);
    }

    public SchoolInfoDto getSchoolInfo(long userId) {
        Object schoolId = userField(userId, "schoolId");
        return schoolId == null ? null : mgt.findById(schoolId, SchoolInfoDto.class, ORGANIZATION);
    }

    public ClassDto getUserOfficialClass(long userId) {
        Object classId = userField(userId, "classId");
        return classId == null ? null : mgt.findById(classId, ClassDto.class, CLASS);
    }

    public int getUserRoleId(long userId) {
        Object roleId = userField(userId, "roleId");
        return roleId == null ? 0 : ((Number) roleId).intValue();
    }

    public List<OrganizationDto> listSchoolByAreaCode(String areaCode) {
        return mgt.find(Query.query(Criteria.where("areaCode").is(areaCode)), OrganizationDto.class, ORGANIZATION);
    }

    public int getStduentCount(long schoolId) {
        return countUsers(schoolId, RoleTypeEnum.STUDENT);
    }

    public int getTeacherCount(long schoolId) {
        return countUsers(schoolId, RoleTypeEnum.TEACHER);
    }

    private int countUsers(long schoolId, RoleTypeEnum role) {
        return (int) mgt.count(Query.query(Criteria.where("schoolId").is(schoolId).and("roleId").is(role.intKey())), USER);
    }

    Object userField(long userId, String field) {
        Document user = mgt.findById(userId, Document.class, USER);
        return user == null ? null : user.get(field);
    }
}
