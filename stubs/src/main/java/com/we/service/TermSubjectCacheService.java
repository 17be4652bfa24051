// Stand-in for the maker's term and subject cache service and its user-subject relation service:
// answers from the collections "user", "term" and "subject" of the service's own MongoDB.
package com.we.service;

import com.we.base.common.service.ObjectIdParam;
import com.we.base.subject.dto.SubjectDto;
import com.we.base.term.dto.TermDto;
import com.we.biz.user.service.IUserSubjectService;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class TermSubjectCacheService implements IUserSubjectService {
    @Autowired
    MongoTemplate mgt;
    @Autowired
    UserCacheService userCacheService;

    public long getUserTermId(long userId) {
        Object termId = userCacheService.userField(userId, "termId");
        return termId == null ? 0 : ((Number) termId).longValue();
    }

    public TermDto getTermDto(long termId) {
        return mgt.findById(termId, TermDto.class, "term");
    }

    public SubjectDto getSubject(long subjectId) {
        return mgt.findById(subjectId, SubjectDto.class, "subject");
    }

    /**
     * The subjects whose ids the user in objectId carries under "subjectIds".
     */
    @Override
    public List<SubjectDto> list4subject(ObjectIdParam param) {
        Object subjectIds = userCacheService.userField(param.getObjectId(), "subjectIds");
        if (subjectIds == null) {
            return Collections.emptyList();
        }
        return mgt.find(Query.query(Criteria.where("_id").in((List<?>) subjectIds)), SubjectDto.class, "subject");
    }
}
