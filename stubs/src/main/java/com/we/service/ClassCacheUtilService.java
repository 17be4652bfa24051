// Stand-in for the maker's class cache service: answers from the collection "class" of the
// service's own MongoDB.
package com.we.service;

import com.we.base.classes.dto.ClassDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ClassCacheUtilService {
    @Autowired
    MongoTemplate mgt;

    public List<ClassDto> listClassDto(long schoolId) {
        return mgt.find(Query.query(Criteria.where("schoolId").is(schoolId)), ClassDto.class, UserCacheService.CLASS);
    }
}
