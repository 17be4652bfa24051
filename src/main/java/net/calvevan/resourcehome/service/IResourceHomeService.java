/*
 * Read contract for the resource home page. Given a scope and date filter, it returns a range
 * statistics summary or paged lists of resources, top uploaders and learners, top schools, and
 * dynamics.
 */
package net.calvevan.resourcehome.service;

import com.we.core.db.page.Page;

import net.calvevan.resourcehome.dto.DynamicDto;
import net.calvevan.resourcehome.dto.RangeStatis;
import net.calvevan.resourcehome.dto.ResourceInfoDto;
import net.calvevan.resourcehome.dto.SchoolTopDto;
import net.calvevan.resourcehome.dto.UserTopDto;
import net.calvevan.resourcehome.param.ScopePageParam;
import net.calvevan.resourcehome.param.ScopeParam;

public interface IResourceHomeService {

    /**
     * This is the only method here that takes the unpaged filter. All the others take
     * ScopePageParam, whose page number and size choose the slice that is returned.
     */
    RangeStatis queryRangeStatis(ScopeParam scopeParam);

    Page<ResourceInfoDto> lastRangeResource(ScopePageParam scopeParam);

    Page<ResourceInfoDto> hotViewRangeResource(ScopePageParam scopeParam);

    Page<ResourceInfoDto> hotDownRangeResource(ScopePageParam scopeParam);

    Page<UserTopDto> queryUploadTopList(ScopePageParam scopeParam);

    Page<UserTopDto> queryStudyTopList(ScopePageParam scopeParam);

    /**
     * detailMark adds each school's view and upload counts beside its total.
     */
    Page<SchoolTopDto> querySchoolTopList(ScopePageParam scopeParam,
            boolean detailMark);

    Page<DynamicDto> queryDynamic(ScopePageParam scopeParam);
}
