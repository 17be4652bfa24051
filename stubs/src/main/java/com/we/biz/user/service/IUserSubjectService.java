// Stand-in for the maker's user-subject relation service; TermSubjectCacheService answers it.
package com.we.biz.user.service;

import com.we.base.common.service.ObjectIdParam;
import com.we.base.subject.dto.SubjectDto;

import java.util.List;

public interface IUserSubjectService {

    List<SubjectDto> list4subject(ObjectIdParam param);
}
