/*
 * Builds the resource-home views from user-log queries. Most public methods ask the Mongo-backed
 * log service for either a page of raw log rows or a page of counted or ranked rows. A private
 * helper then converts that page or enriches it with user, school, organization and resource
 * details from the cache and resource services. Log-row and count pages become new DTO pages with
 * their paging fields copied over. Ranking pages are filled in place and returned as the same
 * object. In each conversion, the resource type comes from the log type code through FromFlagUtil,
 * and its integer key is what the resource service lookups take.
 */
package net.calvevan.resourcehome.service.biz;

import com.we.base.common.enums.ResourceTypeEnum;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.common.enums.resource.OperTypeEnum;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.core.common.util.BeanUtil;
import com.we.core.common.util.EnumUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.service.OrganizationCacheUtilService;
import com.we.service.UserCacheService;

import java.util.ArrayList;
import java.util.List;

import net.calvevan.resourcehome.dto.DynamicDto;
import net.calvevan.resourcehome.dto.RangeStatis;
import net.calvevan.resourcehome.dto.ResourceCountDto;
import net.calvevan.resourcehome.dto.ResourceInfoDto;
import net.calvevan.resourcehome.dto.SchoolTopDto;
import net.calvevan.resourcehome.dto.UserTopDto;
import net.calvevan.resourcehome.entity.JUserlog;
import net.calvevan.resourcehome.param.ScopePageParam;
import net.calvevan.resourcehome.param.ScopeParam;
import net.calvevan.resourcehome.service.IResourceHomeService;
import net.calvevan.resourcehome.service.base.IUserLogMongoService;
import net.calvevan.resourcehome.util.FromFlagUtil;
import net.tfedu.zhl.cloud.resource.service.IResourceService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceHomeService implements IResourceHomeService {
	/**
	 * Source of every log-based query here; the other three services only supply names, avatars,
	 * schools and resource details.
	 */
	@Autowired
	IUserLogMongoService userLogMongoService;
	@Autowired
	UserCacheService userCacheService;
	@Autowired
	OrganizationCacheUtilService organizationCacheUtilService;
	@Autowired
	IResourceService resourceService;

	/**
	 * queryRangeStatis:(资源中心统计信息). <br/>
	 *
	 * @param param 范围参数
	 * @return
	 */
	@Override
	public RangeStatis queryRangeStatis(ScopeParam param) {
		// Passed straight through, since the range statistics need no enrichment.
		return userLogMongoService.queryRangeStatis(param);
	}

	/**
	 * lastRangeResource:(最新资源). <br/>
	 */
	@Override
	public Page<ResourceInfoDto> lastRangeResource(ScopePageParam param) {
		// Newest log rows are turned into resource cards one by one; the converter decides per row
		// whether extension and thumbnail come from the log or from the resource service.
		Page<JUserlog> page = userLogMongoService.lastRangeResource(param);
		return convertResourceInfoDtoPage(page);
	}

	/**
	 * hotViewRangeResource:(热门资源-浏览). <br/>
	 */
	@Override
	public Page<ResourceInfoDto> hotViewRangeResource(ScopePageParam param) {
		Page<ResourceCountDto> page = userLogMongoService.hotViewRangeResource(param);

		// The "view" tag makes the converter store each row's count as view times; "download"
		// stores it as download times, and any other tag stores neither.
		return convertToResourceInfoDtoPage(page, "view");
	}

	/**
	 * hotDownRangeResource:(热门资源-下载). <br/>
	 */
	@Override
	public Page<ResourceInfoDto> hotDownRangeResource(ScopePageParam param) {
		Page<ResourceCountDto> page = userLogMongoService.hotDownRangeResource(param);

		return convertToResourceInfoDtoPage(page, "download");
	}

	/**
	 * queryUploadTopList:(上传量排行). <br/>
	 */
	@Override
	public Page<UserTopDto> queryUploadTopList(ScopePageParam param) {
		Page<UserTopDto> page = userLogMongoService.queryUploadTopList(param);
		// Rankings are enriched in place, so the returned page is the same object the log service
		// produced.
		return fillUserInfo(page);
	}

	/**
	 * queryStudyTopList:(学习量排行). <br/>
	 */
	@Override
	public Page<UserTopDto> queryStudyTopList(ScopePageParam param) {
		Page<UserTopDto> page = userLogMongoService.queryStudyTopList(param);
		return fillUserInfo(page);
	}

	/**
	 * querySchoolTopList:(学校排行). <br/>
	 */
	@Override
	public Page<SchoolTopDto> querySchoolTopList(ScopePageParam param, boolean detailMark) {
		// detailMark is only forwarded to the log query; the school fill below works the same
		// either way.
		Page<SchoolTopDto> page = userLogMongoService.querySchoolTopList(param, detailMark);
		return fillSchoolInfo(page);
	}

	/**
	 * queryDynamic:(动态). <br/>
	 */
	@Override
	public Page<DynamicDto> queryDynamic(ScopePageParam param) {
		Page<JUserlog> page = userLogMongoService.queryDynamic(param);
		return convertDynamicDtoPage(page);
	}

	/**
	 * convertDynamicDtoPage:(组合学校，角色等信息). <br/>
	 */
	private Page<DynamicDto> convertDynamicDtoPage(Page<JUserlog> page) {
		// When there is nothing to convert, an empty page rather than null is returned, with its
		// paging fields left at their defaults.
		Page<DynamicDto> result = new Page<>();
		if (Util.isEmpty(page) || Util.isEmpty(page.getList())) {
			return result;
		}
		DynamicDto dynamicDto = null;
		List<DynamicDto> list = new ArrayList<>();
		for (JUserlog userlog : page.getList()) {
			ResourceTypeEnum resourceTypeEnum = FromFlagUtil.getFromFlagByLogType(userlog.getLogtypecode());
			// Three separate cache lookups are keyed by the log's user id; any of them may come
			// back empty, and then its fields stay unset on the DTO.
			UserDetailDto userDetailDto = userCacheService.getUserDetailDto(userlog.getUserId());
			SchoolInfoDto schoolInfoDto = userCacheService.getSchoolInfo(userlog.getUserId());
			int roleId = userCacheService.getUserRoleId(userlog.getUserId());

			dynamicDto = new DynamicDto();
			dynamicDto.setResTitle(userlog.getObjname());
			dynamicDto.setCreateTime(userlog.getCreateTime());

			if (!Util.isEmpty(userDetailDto)) {
				dynamicDto.setUserAvatar(userDetailDto.getAvatar());
				dynamicDto.setUserFullName(userDetailDto.getFullName());
			}

			if (!Util.isEmpty(schoolInfoDto)) {
				dynamicDto.setSchoolName(schoolInfoDto.getName());
			}
			// A role name is only resolved for positive role ids, so zero or a negative id leaves
			// it unset.
			if (roleId > 0) {
				RoleTypeEnum role = EnumUtil.get(RoleTypeEnum.class, roleId);
				dynamicDto.setRoleName(role.value());
			}
			dynamicDto.setOperate(getOperateDesc(userlog.getOpertypecode()));
			list.add(dynamicDto);
		}
		result.setList(list);
		// Paging metadata is copied from the source page, so the converted list keeps the same
		// page position and totals.
		result.setCurrentPage(page.getCurrentPage());
		result.setPageSize(page.getPageSize());
		result.setPageCount(page.getPageCount());
		result.setTotalCount(page.getTotalCount());
		return result;
	}

	/**
	 * Looks the code up as an OperTypeEnum key and returns its display value, or null when no enum
	 * matches, so the dynamic then carries no operation text.
	 */
	private String getOperateDesc(String opertypecode) {
		OperTypeEnum operTypeEnum = EnumUtil.get(OperTypeEnum.class, opertypecode);
		if (!Util.isEmpty(operTypeEnum)) {
			return operTypeEnum.value();
		}
		return null;
	}

	/**
	 * fillSchoolInfo:(填充学校名称和默认图片). <br/>
	 */
	private Page<SchoolTopDto> fillSchoolInfo(Page<SchoolTopDto> page) {
		if (Util.isEmpty(page) || Util.isEmpty(page.getList())) {
			return page;
		}
		OrganizationDto organizationDto = null;
		for (SchoolTopDto schoolTopDto : page.getList()) {
			// Rows without a positive school id are skipped without a lookup; for example, a row
			// with id 0 keeps a null name and image.
			if (Util.isEmpty(schoolTopDto.getSchoolId()) || schoolTopDto.getSchoolId() <= 0) {
				continue;
			}
			organizationDto = organizationCacheUtilService.getOrganizationDto(schoolTopDto.getSchoolId());
			if (!Util.isEmpty(organizationDto)) {
				schoolTopDto.setSchoolName(organizationDto.getName());
				// The fixed default image is only set together with a found organization name, so
				// unknown schools get neither.
				schoolTopDto.setSchoolImage("http://static.edu-portal.example/pic/default_school.png");
			}
		}
		return page;
	}

	/**
	 * fillUserInfo:(填充用户头像、姓名和学校). <br/>
	 */
	private Page<UserTopDto> fillUserInfo(Page<UserTopDto> page) {
		if (!Util.isEmpty(page) && !Util.isEmpty(page.getList())) {
			for (UserTopDto userTopDto : page.getList()) {
				// Users with a missing or non-positive id are skipped and keep whatever the log
				// query filled in.
				if (Util.isEmpty(userTopDto.getUserId()) || userTopDto.getUserId() <= 0) {
					continue;
				}
				UserDetailDto userDetailDto = userCacheService.getUserDetailDto(userTopDto.getUserId());
				SchoolInfoDto schoolInfoDto = userCacheService.getSchoolInfo(userTopDto.getUserId());
				if (!Util.isEmpty(userDetailDto)) {
					userTopDto.setAvatar(userDetailDto.getAvatar());
					userTopDto.setFullName(userDetailDto.getFullName());
				}
				if (!Util.isEmpty(schoolInfoDto)) {
					userTopDto.setSchoolName(schoolInfoDto.getName());
				}
			}
		}
		return page;
	}

	/**
	 * convertResourceInfoDtoPage:(最新资源封装). <br/>
	 */
	private Page<ResourceInfoDto> convertResourceInfoDtoPage(Page<JUserlog> page) {
		Page<ResourceInfoDto> pageResult = new Page<>();
		if (!Util.isEmpty(page)) {
			List<ResourceInfoDto> resourceInfoDtos = new ArrayList<ResourceInfoDto>();
			ResourceInfoDto resourceInfoDto = null;
			// Each log row yields exactly one card even when its user, school or resource cannot
			// be found; those fields just stay null.
			for (JUserlog userlog : page.getList()) {
				ResourceTypeEnum resourceTypeEnum = FromFlagUtil.getFromFlagByLogType(userlog.getLogtypecode());
				UserDetailDto userDetailDto = userCacheService.getUserDetailDto(userlog.getUserId());
				SchoolInfoDto schoolInfoDto = userCacheService.getSchoolInfo(userlog.getUserId());
				resourceInfoDto = new ResourceInfoDto();
				resourceInfoDto.setId(userlog.getObjid());
				// fromFlag is the integer key of the type derived from the log type code, and the
				// same key is passed to the resource service lookups below.
				resourceInfoDto.setFromFlag(resourceTypeEnum.intKey());
				resourceInfoDto.setFName(userlog.getObjname());
				resourceInfoDto.setCreateTime(userlog.getCreateTime());
				if (!Util.isEmpty(userDetailDto)) {
					resourceInfoDto.setCreaterName(userDetailDto.getFullName());
				}
				if (!Util.isEmpty(schoolInfoDto)) {
					resourceInfoDto.setSchoolName(schoolInfoDto.getName());
				}
				// When the log row has an extension, only the thumbnail is fetched; otherwise the
				// full resource info, where the resource still exists, supplies both extension and
				// thumbnail.
				if (Util.isEmpty(userlog.getFileExt())) {// 日志无扩展名时从资源信息获取
					net.tfedu.zhl.cloud.resource.dto.ResourceInfoDto dto = resourceService.getResourceInfo(userlog.getObjid(), resourceTypeEnum.intKey());
					if (!Util.isEmpty(dto)) {
						resourceInfoDto.setFileExt(dto.getFileExt());
						resourceInfoDto.setThumbnailPath(dto.getThumbnailPath());
					}
				} else {
					resourceInfoDto.setThumbnailPath(resourceService.getResourceImage(userlog.getObjid(), resourceTypeEnum.intKey()));
					resourceInfoDto.setFileExt(userlog.getFileExt());
				}
				resourceInfoDtos.add(resourceInfoDto);
			}
			pageResult.setList(resourceInfoDtos);
			pageResult.setCurrentPage(page.getCurrentPage());
			pageResult.setPageSize(page.getPageSize());
			pageResult.setPageCount(page.getPageCount());
			pageResult.setTotalCount(page.getTotalCount());
		}
		return pageResult;
	}

	/**
	 * convertToResourceInfoDtoPage:(封装ResourceInfoDto). <br/>
	 * 
	 * @param page
	 * @param operate 操作类型
	 * @return
	 */
	private Page<ResourceInfoDto> convertToResourceInfoDtoPage(Page<ResourceCountDto> page, String operate) {
		Page<ResourceInfoDto> pageResult = new Page<>();
		if (!Util.isEmpty(page) && !Util.isEmpty(page.getList())) {
			List<ResourceInfoDto> resourceInfoDtos = new ArrayList<>();
			net.tfedu.zhl.cloud.resource.dto.ResourceInfoDto resource = null;
			ResourceInfoDto resourceInfoDto = null;
			for (ResourceCountDto resourceCountDto : page.getList()) {
				ResourceTypeEnum resourceTypeEnum = FromFlagUtil.getFromFlagByLogType(resourceCountDto.getLogtypecode());
				// Unlike the newest-resource list, a counted row whose resource no longer resolves
				// is dropped. The returned list can therefore be shorter than the page size, while
				// the total and page counts still come from the source page.
				resource = resourceService.getResourceInfo(resourceCountDto.getObjId(), resourceTypeEnum.intKey());
				if (Util.isEmpty(resource)) {
					continue;
				}
				resourceInfoDto = new ResourceInfoDto();
				// Resource fields are copied first by matching property names; fromFlag and the
				// count are set afterwards so they overwrite anything the copy put there.
				BeanUtil.copyProperties(resource, resourceInfoDto);
				resourceInfoDto.setFromFlag(resourceTypeEnum.intKey());
				// Example: a row with count 12 and operate "view" gets viewTimes 12, while
				// downTimes keeps whatever the property copy set.
				if ("view".equals(operate)) {
					resourceInfoDto.setViewTimes(resourceCountDto.getCountNumber());
				} else if ("download".equals(operate)) {
					resourceInfoDto.setDownTimes(resourceCountDto.getCountNumber());
				}
				// The creator's name and school are only looked up when the resource carries a
				// creator id.
				if (!Util.isEmpty(resource.getCreaterId())) {
					UserDetailDto userDetailDto = userCacheService.getUserDetailDto(resource.getCreaterId());
					SchoolInfoDto schoolInfoDto = userCacheService.getSchoolInfo(resource.getCreaterId());
					if (!Util.isEmpty(userDetailDto)) {
						resourceInfoDto.setCreaterName(userDetailDto.getFullName());
					}
					if (!Util.isEmpty(schoolInfoDto)) {
						resourceInfoDto.setSchoolName(schoolInfoDto.getName());
					}
				}
				resourceInfoDtos.add(resourceInfoDto);
			}
			pageResult.setList(resourceInfoDtos);
			pageResult.setPageCount(page.getPageCount());
			pageResult.setTotalCount(page.getTotalCount());
			pageResult.setCurrentPage(page.getCurrentPage());
			pageResult.setPageSize(page.getPageSize());
		}
		return pageResult;
	}

}
