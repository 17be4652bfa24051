/*
 * Computes management statistics for a scope of school, province, city or area from user logs.
 * Summary and hourly figures pass straight through from the Mongo log service. Participation rates
 * divide the distinct active counts found in the logs by totals gathered from the cache services
 * for every school in the scope. getSchoolTotal resolves the scope into school ids first, and the
 * student, teacher and class totals are all summed over that one list. Upload and view
 * distributions are post-processed so that grade and subject buckets drop invalid keys, gain
 * display names and receive each bucket's share of the remaining total.
 */
package net.calvevan.resourcehome.service.biz;

import com.we.base.common.dto.GroupCountBaseDto;
import com.we.base.common.enums.SubjectEnum;
import com.we.base.common.enums.resource.ScopeRangeEnum;
import com.we.base.organization.dto.OrganizationDto;
import com.we.core.common.util.EnumUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.service.AreaCacheUtilService;
import com.we.service.ClassCacheUtilService;
import com.we.service.OrganizationCacheUtilService;
import com.we.service.UserCacheService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.calvevan.resourcehome.dto.DistributionBizDto;
import net.calvevan.resourcehome.dto.GradeDistributeDto;
import net.calvevan.resourcehome.dto.HourDistributionDto;
import net.calvevan.resourcehome.dto.ParticipationRateDto;
import net.calvevan.resourcehome.dto.RangeManagerStatis;
import net.calvevan.resourcehome.dto.SubjectDistributeDto;
import net.calvevan.resourcehome.param.ScopeDateParam;
import net.calvevan.resourcehome.service.IResourceManageStatisService;
import net.calvevan.resourcehome.service.base.IUserLogMongoService;
import net.calvevan.resourcehome.util.GradeNameUtil;
import net.calvevan.resourcehome.util.RateUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceManageStatisService implements IResourceManageStatisService {
	@Autowired
	IUserLogMongoService userLogMongoService;
	@Autowired
	UserCacheService userCacheService;
	@Autowired
	AreaCacheUtilService areaCacheUtilService;
	@Autowired
	OrganizationCacheUtilService organizationCacheUtilService;
	@Autowired
	ClassCacheUtilService classCacheUtilService;

	@Override
	public RangeManagerStatis queryRangeStatis(ScopeDateParam param) {
		return userLogMongoService.queryManageRangeStatis(param);
	}

	@Override
	public ParticipationRateDto queryParticipationRate(ScopeDateParam param) {
		ParticipationRateDto participationRateDto = new ParticipationRateDto();
		long teacherCount = userLogMongoService.queryTeacherGroupCount(param);
		long studentCount = userLogMongoService.queryStudentGroupCount(param);
		long classCount = userLogMongoService.queryClassGroupCount(param);
		long schoolCount = userLogMongoService.querySchoolGroupCount(param);

		// School ids are resolved once and reused for all three totals; the school rate's
		// denominator is simply the number of ids.
		List<Long> schoolIds = getSchoolTotal(param);
		int studentTotal = getStudentTotal(schoolIds);
		int teacherTotal = getTeacherTotal(schoolIds);
		int classTotal = getClassTotal(schoolIds);

		// Example: 30 active teachers against 120 teachers in the scope's schools gives
		// RateUtils.getRate(30, 120); the raw counts and totals are also returned alongside each
		// rate.
		participationRateDto.setTeacherRate(RateUtils.getRate(teacherCount, teacherTotal));
		participationRateDto.setStudentRate(RateUtils.getRate(studentCount, studentTotal));
		participationRateDto.setClassRate(RateUtils.getRate(classCount, classTotal));
		participationRateDto.setSchoolRate(RateUtils.getRate(schoolCount, schoolIds.size()));
		participationRateDto.setTeacherCount(teacherCount);
		participationRateDto.setStudentCount(studentCount);
		participationRateDto.setClassCount(classCount);
		participationRateDto.setSchoolCount(schoolCount);
		participationRateDto.setTeacherTotal(teacherTotal);
		participationRateDto.setStudentTotal(studentTotal);
		participationRateDto.setClassTotal(classTotal);
		participationRateDto.setSchoolTotal(schoolIds.size());

		return participationRateDto;
	}

	/**
	 * Counts classes by listing each school's classes from the cache; a school with no list adds
	 * 0.
	 */
	private int getClassTotal(List<Long> schoolIds) {
		if (Util.isEmpty(schoolIds)) {
			return 0;
		}
		int count = 0;
		List<?> list = null;
		for (Long schoolId : schoolIds) {
			list = classCacheUtilService.listClassDto(schoolId);
			count += Util.isEmpty(list) ? 0 : list.size();
		}
		return count;
	}

	private int getStudentTotal(List<Long> schoolIds) {
		if (Util.isEmpty(schoolIds)) {
			return 0;
		}
		int count = 0;
		for (Long schoolId : schoolIds) {
			// Per-school student counts from the user cache are summed into an int, and the
			// teacher total below works the same way.
			count += userCacheService.getStduentCount(schoolId);
		}
		return count;
	}

	private int getTeacherTotal(List<Long> schoolIds) {
		if (Util.isEmpty(schoolIds)) {
			return 0;
		}
		int count = 0;
		for (Long schoolId : schoolIds) {
			count += userCacheService.getTeacherCount(schoolId);
		}
		return count;
	}

	private List<Long> getSchoolTotal(ScopeDateParam param) {
		List<Long> target = new ArrayList<>();
		String codeLike = null;
		// The scope type decides how the scope id is read: a school scope uses the parsed id as
		// its only school, while province, city and area take the first 2, 4 or 6 characters as an
		// organization code prefix.
		ScopeRangeEnum rangeEnum = EnumUtil.get(ScopeRangeEnum.class, param.getScopeType());
		switch (rangeEnum) {
		case SCHOOL: {
			target.add(Long.parseLong(param.getScopeId()));
			return target;
		}
		case PROVINCE:
			// Example: a scope id "123456" gives the prefix "12" here, "1234" for a city and
			// "123456" for an area.
			codeLike = param.getScopeId().substring(0, 2);
			break;
		case CITY:
			codeLike = param.getScopeId().substring(0, 4);
			break;
		case AREA:
			codeLike = param.getScopeId().substring(0, 6);
			break;
		default:
			// Any other scope type is rejected with an exception before any organization lookup
			// happens.
			throw ExceptionUtil.pEx("无效的范围参数");
		}
		// Organizations whose code matches the prefix become the school list; when none match, the
		// empty list makes every total 0.
		List<OrganizationDto> list = organizationCacheUtilService.getORganizationsByCodeLike(codeLike);
		if (Util.isEmpty(list)) {
			return target;
		}
		target = list.stream().map(p -> p.getId()).collect(Collectors.toList());
		return target;
	}

	private List<SubjectDistributeDto> prepareSubjectList(List<SubjectDistributeDto> subjectList) {
		if (!Util.isEmpty(subjectList)) {
			// Buckets with a missing or non-positive subject id are dropped before summing, so
			// rates are shares of the valid buckets only. For example, counts 3, 1 and an invalid
			// 6 give rates from getRate(3, 4) and getRate(1, 4).
			subjectList = subjectList.stream().filter(p -> (!Util.isEmpty(p.getSubjectId()) && p.getSubjectId() > 0))
					.collect(Collectors.toList());
			long total = subjectList.stream().collect(Collectors.summingLong(GroupCountBaseDto::getCountNumber));
			for (SubjectDistributeDto subjectDistributeDto : subjectList) {
				subjectDistributeDto.setRate(RateUtils.getRate(subjectDistributeDto.getCountNumber(), total));
				// The subject name comes from the enum keyed by the id cast to int.
				subjectDistributeDto.setSubjectName(
						SubjectEnum.getEnumWithKey((int) subjectDistributeDto.getSubjectId()).value());
			}
		}
		return subjectList;
	}

	private List<GradeDistributeDto> prepareGradeList(List<GradeDistributeDto> gradeList) {
		if (!Util.isEmpty(gradeList)) {
			// Grade buckets follow the same rule: a missing or non-positive gradeClass is dropped
			// before the total is summed, and names come from GradeNameUtil.
			gradeList = gradeList.stream().filter(p -> (!Util.isEmpty(p.getGradeClass()) && p.getGradeClass() > 0))
					.collect(Collectors.toList());
			long total = gradeList.stream().collect(Collectors.summingLong(GroupCountBaseDto::getCountNumber));
			for (GradeDistributeDto gradeDistributeDto : gradeList) {
				gradeDistributeDto.setRate(RateUtils.getRate(gradeDistributeDto.getCountNumber(), total));
				gradeDistributeDto.setGradeName(GradeNameUtil.getName(gradeDistributeDto.getGradeClass()));
			}
		}
		return gradeList;
	}

	@Override
	public DistributionBizDto queryUploadDistribution(ScopeDateParam param) {
		DistributionBizDto result = userLogMongoService.queryUploadDistribution(param);
		// Both setters replace the returned lists with the filtered copies, so the DTO never
		// carries the dropped buckets.
		result.setGradeList(prepareGradeList(result.getGradeList()));
		result.setSubjectList(prepareSubjectList(result.getSubjectList()));
		return result;
	}

	@Override
	public DistributionBizDto queryViewDistribution(ScopeDateParam param) {
		DistributionBizDto result = userLogMongoService.queryViewDistribution(param);
		result.setGradeList(prepareGradeList(result.getGradeList()));
		result.setSubjectList(prepareSubjectList(result.getSubjectList()));
		return result;
	}

	@Override
	public List<HourDistributionDto> queryViewHourDistribution(ScopeDateParam param) {
		// Hourly distributions are returned unchanged, with no filtering or naming step.
		return userLogMongoService.queryViewHourDistribution(param);
	}

	@Override
	public List<HourDistributionDto> queryTermViewHourDistribution(ScopeDateParam param) {
		return userLogMongoService.queryTermViewHourDistribution(param);
	}

}
