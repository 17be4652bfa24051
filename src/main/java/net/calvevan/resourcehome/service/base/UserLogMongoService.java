/*
 * Answers statistics, ranking, report and activity-feed queries over user operation logs stored in
 * the MongoDB collection j_userlog, and turns the results into DTOs. Each public method builds a
 * JUserlog example object: prepareAreaInfo turns the caller's scope type and id into one location
 * filter, and prepareLogType adds a log-type filter for area and school scopes. The method then
 * either hands that object to the inherited countByCondition or pageList, builds a Query with an
 * added video-extension and date criterion, or runs an aggregation pipeline of match, group and
 * sort, paged through pageByAggregateGroup or unpaged through queryTargetFieldGroupDistribution.
 * The class keeps no query state between calls, but some helpers change the condition or the param
 * they are given, so the order of calls within a method matters.
 */
package net.calvevan.resourcehome.service.base;

import com.we.base.common.constant.ResourceFileExtConstant;
import com.we.base.common.dto.GroupCountBaseDto;
import com.we.base.common.enums.GradeTypeEnum;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.common.enums.TermTypeEnum;
import com.we.base.common.enums.date.DateRangeEnum;
import com.we.base.common.enums.resource.OperTypeEnum;
import com.we.base.common.enums.resource.ScopeRangeEnum;
import com.we.base.common.param.DateRangeParam;
import com.we.base.common.param.ScopeDateRangeParam;
import com.we.core.common.util.EnumUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.db.util.BeanTransferUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.calvevan.mongo.base.dao.BaseDaoImpl;
import net.calvevan.mongo.base.dto.CountDto;
import net.calvevan.mongo.base.util.CriteriaUtil;
import net.calvevan.mongo.base.util.EntityBuildUtil;
import net.calvevan.mongo.base.util.QueryUtil;
import net.calvevan.resourcehome.dto.DistributionBizDto;
import net.calvevan.resourcehome.dto.DynamicDto;
import net.calvevan.resourcehome.dto.GradeDistributeDto;
import net.calvevan.resourcehome.dto.HourDistributionDto;
import net.calvevan.resourcehome.dto.HourGradeDistributionDto;
import net.calvevan.resourcehome.dto.HourTermDistributionDto;
import net.calvevan.resourcehome.dto.JUserLogDto;
import net.calvevan.resourcehome.dto.RangeManagerStatis;
import net.calvevan.resourcehome.dto.RangeStatis;
import net.calvevan.resourcehome.dto.ResourceCountDto;
import net.calvevan.resourcehome.dto.SchoolCountDto;
import net.calvevan.resourcehome.dto.SchoolLogtypeCountDto;
import net.calvevan.resourcehome.dto.SchoolReportDto;
import net.calvevan.resourcehome.dto.SchoolResultDto;
import net.calvevan.resourcehome.dto.SchoolStatisDetailDto;
import net.calvevan.resourcehome.dto.SchoolTopDto;
import net.calvevan.resourcehome.dto.SubjectCountDto;
import net.calvevan.resourcehome.dto.SubjectDistributeDto;
import net.calvevan.resourcehome.dto.SubjectLogtypeCountDto;
import net.calvevan.resourcehome.dto.SubjectReportDto;
import net.calvevan.resourcehome.dto.TeacherCountDto;
import net.calvevan.resourcehome.dto.TeacherLogtypeCountDto;
import net.calvevan.resourcehome.dto.TeacherReportDto;
import net.calvevan.resourcehome.dto.UserTopDto;
import net.calvevan.resourcehome.entity.JUserlog;
import net.calvevan.resourcehome.enums.LogTypeEnum;
import net.calvevan.resourcehome.param.ScopeDateParam;
import net.calvevan.resourcehome.param.ScopePageParam;
import net.calvevan.resourcehome.param.ScopeParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOperation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.Field;
import org.springframework.data.mongodb.core.aggregation.Fields;
import org.springframework.data.mongodb.core.aggregation.GroupOperation;
import org.springframework.data.mongodb.core.aggregation.LimitOperation;
import org.springframework.data.mongodb.core.aggregation.MatchOperation;
import org.springframework.data.mongodb.core.aggregation.SkipOperation;
import org.springframework.data.mongodb.core.aggregation.SortOperation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

/**
 * Spring service bean whose queries run through the MongoTemplate field mgt and the count and page
 * helpers inherited from BaseDaoImpl, all typed to JUserlog.
 */
@Service
public class UserLogMongoService extends BaseDaoImpl<JUserlog> implements IUserLogMongoService {
    private static final Logger log = LoggerFactory.getLogger(UserLogMongoService.class);

    /**
     * Tells the inherited base DAO methods which entity class to read and count.
     */
    protected Class getEntityClass() {
        return JUserlog.class;
    }

    /**
     * Lists teacher-created video logs in the param's scope and date range, mapped to JUserLogDto.
     * Opertype, log type ASSET and the teacher role are fixed on the example object, while the
     * video-extension and date criteria are appended to the Query.
     */
    @Override
    public List<JUserLogDto> queryMicrolectureCreateRecord(ScopeDateRangeParam param) {
        JUserlog condition = EntityBuildUtil.buildEntityWithScope(param, JUserlog.class);
        condition.setOpertypecode("create");
        condition.setLogtypecode(LogTypeEnum.ASSET.key());
        condition.setRoleId((long) RoleTypeEnum.TEACHER.intKey());
        Query query = QueryUtil.createQuery(condition);
        //添加视频文件校验
        query.addCriteria(Criteria.where("fileExt").in(Arrays.asList(ResourceFileExtConstant.VIDEOS)));
        //添加时间范围校验
        query.addCriteria(CriteriaUtil.getCriteria(condition.returnDateFieldName(), param));
        // find returns every matching document with no limit or sort, so the size of the result
        // depends only on the scope and date range.
        List<JUserlog> result = super.mgt.find(query, JUserlog.class);
        return transDtos(result);
    }

    /**
     * Lists student view logs of video files whose log type is ASSET or SHARE_RES, within the
     * param's scope and date range.
     */
    @Override
    public List<JUserLogDto> queryMicrolectureViewRecord(ScopeDateRangeParam param) {
        JUserlog condition = EntityBuildUtil.buildEntityWithScope(param, JUserlog.class);
        condition.setOpertypecode("view");
        condition.setRoleId((long) RoleTypeEnum.STUDENT.intKey());
        Query query = QueryUtil.createQuery(condition);
        //添加视频文件校验
        query.addCriteria(Criteria.where("fileExt").in(Arrays.asList(ResourceFileExtConstant.VIDEOS)));
        //添加时间范围校验
        query.addCriteria(CriteriaUtil.getCriteria(condition.returnDateFieldName(), param));
        // Log type is matched here with $in over two values instead of being set on the condition,
        // because the example object can hold only one value per field. If the condition also
        // carried logtypecode, Query.addCriteria would receive a second criterion on the same key.
        query.addCriteria(Criteria.where("logtypecode").in(Arrays.asList(LogTypeEnum.ASSET.key(),
                LogTypeEnum.SHARE_RES.key())));
        List<JUserlog> result = super.mgt.find(query, JUserlog.class);
        return transDtos(result);
    }

    /**
     * Builds the school activity feed from the newest video-creation logs of one school, with no
     * date restriction.
     */
    @Override
    public List<DynamicDto> queryDynamicFromMicroLecture(long schoolId, int topNumber) {
        JUserlog condition = new JUserlog();
        condition.setSchoolId(schoolId);
        condition.setOpertypecode("create");
        condition.setLogtypecode(LogTypeEnum.ASSET.key());
        Query query = QueryUtil.createQuery(condition);
        //添加视频文件校验
        query.addCriteria(Criteria.where("fileExt").in(Arrays.asList(ResourceFileExtConstant.VIDEOS)));
        // Sorting by the entity's date field in descending order, then limiting, yields the
        // topNumber most recent entries; in MongoDB a limit of 0 means no limit, so topNumber 0
        // returns every match.
        query.with(new Sort(Sort.Direction.DESC, condition.returnDateFieldName()));
        query.limit(topNumber);
        List<JUserlog> list = super.mgt.find(query, JUserlog.class);
        return convertDynamicDto(list);
    }

    /**
     * Turns each log into a feed entry with the role name and a description that wraps the object
     * name in title marks. Every log must carry a roleId and an objname, because intValue and
     * String.concat throw NullPointerException on null.
     */
    private List<DynamicDto> convertDynamicDto(List<JUserlog> list) {
        if (Util.isEmpty(list)) {
            // An empty or null input list yields the shared immutable empty list, so callers must
            // not add to the result.
            return Collections.EMPTY_LIST;
        }
        List<DynamicDto> result = new ArrayList<>();
        DynamicDto dynamicDto = null;
        for (JUserlog userlog : list) {
            dynamicDto = new DynamicDto();
            dynamicDto.setUserId(userlog.getUserId());
            dynamicDto.setCreateTime(userlog.getCreateTime());
            dynamicDto.setRoleId(userlog.getRoleId());
            dynamicDto.setRoleName(EnumUtil.getValue(RoleTypeEnum.class, userlog.getRoleId().intValue()));
            dynamicDto.setOperateDesc("录制了微课"
                    .concat("《").concat(userlog.getObjname()).concat("》"));
            result.add(dynamicDto);
        }
        return result;
    }

    /**
     * Copies each log into a JUserLogDto and then sets the ids whose DTO names differ from the
     * entity, such as creator id from userId and grade id from gradeClass. An empty input gives
     * the immutable empty list.
     */
    private List<JUserLogDto> transDtos(List<JUserlog> result) {
        if (Util.isEmpty(result)) {
            return Collections.EMPTY_LIST;
        }
        List<JUserLogDto> target = new ArrayList<>();
        JUserLogDto dto = null;
        for (JUserlog userlog : result) {
            dto = BeanTransferUtil.toObject(userlog, JUserLogDto.class);
            dto.setSubjectId(userlog.getSubjectId());
            dto.setTermId(userlog.getTermId());
            dto.setClassId(userlog.getClassId());
            // gradeClass is unboxed with longValue, so every log in the list must have a grade
            // class.
            dto.setGradeId(userlog.getGradeClass().longValue());
            dto.setCreaterId(userlog.getUserId());
            dto.setCreateTime(userlog.getCreateTime());
            target.add(dto);
        }
        return target;
    }

    /**
     * Counts view logs in the scope and date range held by param; no role or log type filter is
     * applied.
     */
    @Override
    public long queryViewTimes(ScopeParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        condition.setOpertypecode("view");
        return super.countByCondition(condition, condition.returnDateFieldName(), param);
    }

    /**
     * Counts download logs in the param's scope and date range.
     */
    public long queryDownloadTimes(ScopeParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        condition.setOpertypecode("download");
        return super.countByCondition(condition, condition.returnDateFieldName(), param);
    }

    /**
     * Counts collect logs in the param's scope and date range.
     */
    public long queryCollectTimes(ScopeParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        condition.setOpertypecode("collect");
        return super.countByCondition(condition, condition.returnDateFieldName(), param);
    }

    /**
     * Counts creation logs of log type ASSET in the scope and date range.
     */
    @Override
    public long queryUploadTimes(ScopeParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        condition.setOpertypecode("create");
        condition.setLogtypecode(LogTypeEnum.ASSET.key());
        return super.countByCondition(condition, condition.returnDateFieldName(), param);
    }

    /**
     * Counts creation logs, restricted to district-level or school-level resources when the scope
     * type is AREA or SCHOOL. For province and city scopes no log type is set, so every creation
     * is counted.
     */
    private long queryRangeTimes(ScopeParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        prepareLogType(param, condition);
        condition.setOpertypecode("create");
        return super.countByCondition(condition, condition.returnDateFieldName(), param);
    }

    /**
     * Same scope, log-type and creation filter as queryRangeTimes, but counts only video files,
     * through an explicit Query so that the extension criterion can be added.
     */
    private long queryRangeVideoTimes(ScopeParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        prepareLogType(param, condition);
        condition.setOpertypecode("create");
        Query query = QueryUtil.createQuery(condition);
        //添加视频文件校验
        query.addCriteria(Criteria.where("fileExt").in(Arrays.asList(ResourceFileExtConstant.VIDEOS)));
        query.addCriteria(CriteriaUtil.getCriteria(condition.returnDateFieldName(), param));
        log.info("queryRangeVideoTimes:" + query);
        return mgt.count(query, JUserlog.class);
    }

    /**
     * Counts ASSET creations of video files in the scope and date range, through an explicit Query
     * like queryRangeVideoTimes.
     */
    private long queryAssetVideoTimes(ScopeParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        condition.setOpertypecode("create");
        condition.setLogtypecode(LogTypeEnum.ASSET.key());
        Query query = QueryUtil.createQuery(condition);
        //添加视频文件校验
        query.addCriteria(Criteria.where("fileExt").in(Arrays.asList(ResourceFileExtConstant.VIDEOS)));
        query.addCriteria(CriteriaUtil.getCriteria(condition.returnDateFieldName(), param));
        log.info("queryAssetVideoTimes:" + query);
        return mgt.count(query, JUserlog.class);
    }

    /**
     * Gathers the view, upload and range counts for the scope, then the semester, week and day
     * upload counts.
     */
    @Override
    public RangeStatis queryRangeStatis(ScopeParam param) {
        RangeStatis statis = new RangeStatis();
        statis.setViewTimes(queryViewTimes(param));
        statis.setUploadTimes(queryUploadTimes(param));
        statis.setRangeTimes(queryRangeTimes(param));
        // Must run last: queryUpdateTimes overwrites the dateRange and forwardMark of the shared
        // param, so any count taken after it would use the day range instead of the caller's.
        queryUpdateTimes(param, statis);
        return statis;
    }

    /**
     * Pages through creation logs of the scope's resource level, using the inherited pageList with
     * the page number and size taken from param.
     */
    @Override
    public Page<JUserlog> lastRangeResource(ScopePageParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        prepareLogType(param, condition);
        condition.setOpertypecode("create");
        return super.pageList(param.getCurrentPage(), param.getPageSize(), condition,
                condition.returnDateFieldName(), param);
    }

    /**
     * Ranks resources by number of view logs, one row per object id and log type.
     */
    @Override
    public Page<ResourceCountDto> hotViewRangeResource(ScopePageParam param) {
        return hotOperateRangeResource(param, "view");
    }

    /**
     * Ranks resources by number of download logs, one row per object id and log type.
     */
    @Override
    public Page<ResourceCountDto> hotDownRangeResource(ScopePageParam param) {
        return hotOperateRangeResource(param, "download");
    }

    /**
     * Ranks users by number of creation logs; no role filter is applied for this operation.
     */
    @Override
    public Page<UserTopDto> queryUploadTopList(ScopePageParam param) {
        return queryUploadOrStudyTopList(param, "create");
    }

    /**
     * Ranks users by number of view logs, counting only logs with the student role.
     */
    @Override
    public Page<UserTopDto> queryStudyTopList(ScopePageParam param) {
        return queryUploadOrStudyTopList(param, "view");
    }

    /**
     * Ranks schools by combined view and creation logs. When detailMark is true, a second
     * aggregation splits each listed school's total into view and upload counts.
     */
    @Override
    public Page<SchoolTopDto> querySchoolTopList(ScopePageParam param, boolean detailMark) {
        Page<SchoolTopDto> page = querySchoolTopListByTotalTimes(param);
        if (detailMark) {
            fillSchoolStatisDetail(page, param);
        }
        return page;
    }

    /**
     * Pages through every operation type in the scope, with the log-type filter of prepareLogType
     * and the date range in param.
     */
    @Override
    public Page<JUserlog> queryDynamic(ScopePageParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        prepareLogType(param, condition);
        return super.pageList(param.getCurrentPage(), param.getPageSize(), condition, condition.returnDateFieldName(), param);
    }

    /**
     * Collects the manager dashboard counts. A ScopeDateParam is passed to the ScopeParam helpers,
     * and none of these helpers changes param, so the calls may run in any order.
     */
    @Override
    public RangeManagerStatis queryManageRangeStatis(ScopeDateParam param) {
        RangeManagerStatis statis = new RangeManagerStatis();
        statis.setRangeTimes(queryRangeTimes(param));
        statis.setViewTimes(queryViewTimes(param));
        statis.setDownloadTimes(queryDownloadTimes(param));
        statis.setCollectTimes(queryCollectTimes(param));
        statis.setRangeVideoTimes(queryRangeVideoTimes(param));
        return statis;
    }

    /**
     * Counts distinct teachers with at least one log in the scope and date range, by grouping on
     * userId.
     */
    @Override
    public long queryTeacherGroupCount(ScopeDateParam param) {
        JUserlog condition = new JUserlog();
        condition.setRoleId((long) RoleTypeEnum.TEACHER.intKey());
        prepareAreaInfo(param, condition);
        return queryTargetFieldGroupCount(condition, "userId", param);
    }

    /**
     * Counts distinct students with at least one log in the scope and date range, by grouping on
     * userId.
     */
    @Override
    public long queryStudentGroupCount(ScopeDateParam param) {
        JUserlog condition = new JUserlog();
        condition.setRoleId((long) RoleTypeEnum.STUDENT.intKey());
        prepareAreaInfo(param, condition);
        return queryTargetFieldGroupCount(condition, "userId", param);
    }

    /**
     * Counts distinct classId values among logs in the scope and date range, for all roles.
     */
    @Override
    public long queryClassGroupCount(ScopeDateParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        return queryTargetFieldGroupCount(condition, "classId", param);
    }

    /**
     * Counts distinct schools among logs in the scope and date range; the group key is the stored
     * field name school_id rather than the entity property name.
     */
    @Override
    public long querySchoolGroupCount(ScopeDateParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        return queryTargetFieldGroupCount(condition, "school_id", param);
    }

    /**
     * Builds the upload distribution as two separate aggregations over the same creation filter:
     * one grouped by gradeClass and one by subjectId. Each row carries a countNumber for its
     * group.
     */
    @Override
    public DistributionBizDto queryUploadDistribution(ScopeDateParam param) {
        JUserlog condition = new JUserlog();
        condition.setOpertypecode(OperTypeEnum.CREATE.key());
        prepareAreaInfo(param, condition);
        List<GradeDistributeDto> gradeList = queryTargetFieldGroupDistribution(condition, param, GradeDistributeDto.class, "gradeClass");
        List<SubjectDistributeDto> subjectList = queryTargetFieldGroupDistribution(condition, param, SubjectDistributeDto.class, "subjectId");
        DistributionBizDto result = new DistributionBizDto();
        result.setGradeList(gradeList);
        result.setSubjectList(subjectList);
        return result;
    }

    /**
     * Builds the view distribution by grade and by subject, in the same way as the upload
     * distribution.
     */
    @Override
    public DistributionBizDto queryViewDistribution(ScopeDateParam param) {
        JUserlog condition = new JUserlog();
        condition.setOpertypecode(OperTypeEnum.VIEW.key());
        prepareAreaInfo(param, condition);
        List<GradeDistributeDto> gradeList = queryTargetFieldGroupDistribution(condition, param, GradeDistributeDto.class, "gradeClass");
        List<SubjectDistributeDto> subjectList = queryTargetFieldGroupDistribution(condition, param, SubjectDistributeDto.class, "subjectId");
        DistributionBizDto result = new DistributionBizDto();
        result.setGradeList(gradeList);
        result.setSubjectList(subjectList);
        return result;
    }

    /**
     * Counts views per hour of day and grade, then gives a 24-entry list with the grade rows of
     * each hour nested inside it. Example: rows (8, grade 7, 3), (8, grade 8, 2) and (9, unknown
     * grade, 4) give hour 8 with two rows, and hour 9 with no grade rows.
     */
    @Override
    public List<HourDistributionDto> queryViewHourDistribution(ScopeDateParam param) {
        JUserlog condition = new JUserlog();
        condition.setOpertypecode(OperTypeEnum.VIEW.key());
        prepareAreaInfo(param, condition);
        Field[] fields = {Fields.field("hourValue", "hour_value"), Fields.field("gradeClass", "gradeClass")};
        List<HourGradeDistributionDto> gradeList = queryTargetFieldGroupDistribution(condition, param, HourGradeDistributionDto.class, fields);
        if (!Util.isEmpty(gradeList)) {
            for (HourGradeDistributionDto hourGradeDistributionDto : gradeList) {
                // The grade name is looked up from the row's grade class; the filter below uses the
                // same lookup.
                GradeTypeEnum gradeTypeEnum = GradeTypeEnum.getType((int) hourGradeDistributionDto.getGradeClass());
                if (null != gradeTypeEnum) {
                    hourGradeDistributionDto.setGradeName(gradeTypeEnum.value());
                }
            }
            // Rows whose gradeClass matches no GradeTypeEnum are dropped here, so they count in no
            // hour. groupingBy then leaves at most one entry per hour, which is the uniqueness
            // that resultAllHourDistribution relies on.
            List<HourDistributionDto> result = gradeList.stream()
                    .filter(p -> null != GradeTypeEnum.getType((int) p.getGradeClass()))
                    .collect(Collectors.groupingBy(HourGradeDistributionDto::getHourValue))
                    .entrySet().stream()
                    .map(p -> new HourDistributionDto(p.getKey(), p.getValue(), null))
                    .collect(Collectors.toList());
            return resultAllHourDistribution(result);
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Counts views per hour of day and term, and nests the term rows under each of the 24 hours,
     * as the grade version does.
     */
    @Override
    public List<HourDistributionDto> queryTermViewHourDistribution(ScopeDateParam param) {
        JUserlog condition = new JUserlog();
        condition.setOpertypecode(OperTypeEnum.VIEW.key());
        prepareAreaInfo(param, condition);
        Field[] fields = {Fields.field("hourValue", "hour_value"), Fields.field("termId", "termId")};
        List<HourTermDistributionDto> termList = queryTargetFieldGroupDistribution(condition, param, HourTermDistributionDto.class, fields);
        if (!Util.isEmpty(termList)) {
            for (HourTermDistributionDto hourTermDistributionDto : termList) {
                // The term id is converted to int by way of its string form; an id outside the int
                // range makes parseInt throw NumberFormatException.
                TermTypeEnum termTypeEnum = TermTypeEnum.getEnumWithKey(Integer.parseInt(hourTermDistributionDto.getTermId() + ""));
                if (null != termTypeEnum) {
                    hourTermDistributionDto.setTermName(termTypeEnum.getName());
                }
            }
            // Term ids with no matching TermTypeEnum are filtered out before grouping, so unknown
            // terms add nothing to any hour.
            List<HourDistributionDto> result = termList.stream()
                    .filter(p -> null != TermTypeEnum.getEnumWithKey(Integer.parseInt(p.getTermId() + "")))
                    .collect(Collectors.groupingBy(HourTermDistributionDto::getHourValue))
                    .entrySet().stream()
                    .map(p -> new HourDistributionDto(p.getKey(), null, p.getValue()))
                    .collect(Collectors.toList());
            return resultAllHourDistribution(result);
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Expands the grouped hours into exactly 24 entries for hours 0 to 23. Hours missing from the
     * input get an entry with null lists, and hours outside that range are dropped. toMap throws
     * IllegalStateException on a repeated hour, which cannot happen after groupingBy. Example:
     * input hours 8 and 9 give 22 empty entries and the two real ones in hour order.
     */
    private List<HourDistributionDto> resultAllHourDistribution(List<HourDistributionDto> result) {
        Map<Integer, HourDistributionDto> timeMap = result.stream().collect(Collectors.toMap(p -> p.getHourValue(), p -> p));
        List<HourDistributionDto> target = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (timeMap.containsKey(i)) {
                target.add(timeMap.get(i));
            } else {
                target.add(new HourDistributionDto(i, null, null));
            }
        }
        return target;
    }

    /**
     * Builds the per-subject teacher upload report: counts of ASSET, school-level and
     * district-level creations per subject, plus the number of video ASSET creations as the
     * micro-lecture count.
     */
    @Override
    public List<SubjectReportDto> staticSchoolSubjectInfo(ScopeDateParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        condition.setOpertypecode("create");
        condition.setRoleId((long) RoleTypeEnum.TEACHER.intKey());
        Field[] fields = {Fields.field("subjectId", "subjectId"), Fields.field("logtypecode", "logtypecode")};
        // Must run before the micro count: staticSchoolSubjectMicroCount sets logtypecode to ASSET
        // on this same condition object, and running it first would limit the log-type breakdown
        // to ASSET.
        List<SubjectReportDto> result = staticSchoolSubjectLogtypeCount(param, condition, fields);
        if (!Util.isEmpty(result)) {
            List<SubjectCountDto> subjectMicroCount = staticSchoolSubjectMicroCount(param, condition, fields);
            if (!Util.isEmpty(subjectMicroCount)) {
                // toMap has no merge function. This holds only because the micro count groups by
                // subjectId and logtypecode with logtypecode fixed to ASSET, which gives at most
                // one row per subject.
                Map<Long, Long> subjectCountMap = subjectMicroCount.stream()
                        .collect(Collectors.toMap(p -> p.getSubjectId(), p -> p.getCountNumber()));
                for (SubjectReportDto subjectReportDto : result) {
                    // Subjects with no video uploads get 0 instead of null.
                    subjectReportDto.setMicroLectureNumber(subjectCountMap.getOrDefault(subjectReportDto.getSubjectId(), 0L));
                }
            }
        }
        return result;
    }

    /**
     * Builds the per-school teacher upload report, with ASSET and school-level creation counts and
     * the video ASSET count as the micro-lecture number.
     */
    @Override
    public List<SchoolReportDto> reportSchool(ScopeDateParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        condition.setOpertypecode("create");
        condition.setRoleId((long) RoleTypeEnum.TEACHER.intKey());
        Field[] fields = {Fields.field("schoolId", "school_id"), Fields.field("logtypecode", "logtypecode")};
        // Must run before staticSchoolMicroCount, which sets logtypecode to ASSET on the shared
        // condition.
        List<SchoolReportDto> result = staticSchoolLogtypeCount(param, condition, fields);
        if (!Util.isEmpty(result)) {
            List<SchoolCountDto> schoolMicroCount = staticSchoolMicroCount(param, condition, fields);
            if (!Util.isEmpty(schoolMicroCount)) {
                // The merge function adds the counts of any school that appears more than once
                // instead of throwing, so a school's micro-lecture number is the sum of its rows.
                Map<Long, Long> schoolCountMap = schoolMicroCount.stream()
                        .collect(Collectors.toMap(p -> p.getSchoolId(), p -> p.getCountNumber(), (k1, k2) -> k1 + k2));
                for (SchoolReportDto schoolReportDto : result) {
                    schoolReportDto.setMicroLectureNumber(schoolCountMap.getOrDefault(schoolReportDto.getSchoolId(), 0L));
                }
            }
        }
        return result;
    }

    /**
     * Groups the creation logs by school id and log type, then folds each school's rows into one
     * report row. Only ASSET and SCHOOL_RES counts are kept, and a missing type gives 0. Every row
     * needs a non-null logtypecode, since equals is called on it.
     */
    private List<SchoolReportDto> staticSchoolLogtypeCount(ScopeDateParam param, JUserlog condition,
                                                           Field[] fields) {
        List<SchoolLogtypeCountDto> schoolLogtypeCountDtos = queryTargetFieldGroupDistribution(condition, param,
                SchoolLogtypeCountDto.class, fields);
        if (Util.isEmpty(schoolLogtypeCountDtos)) {
            return Collections.EMPTY_LIST;
        }
        // Each school id maps to its rows, at most one per log type because the aggregation
        // grouped on both keys. findAny therefore picks the only candidate.
        Map<Long, List<SchoolLogtypeCountDto>> schoolMap = schoolLogtypeCountDtos.stream()
                .collect(Collectors.groupingBy(SchoolCountDto::getSchoolId));
        List<SchoolReportDto> result = new ArrayList<>();
        SchoolReportDto schoolReportDto = null;
        for (Map.Entry<Long, List<SchoolLogtypeCountDto>> entry : schoolMap.entrySet()) {
            List<SchoolLogtypeCountDto> logtypeCountList = entry.getValue();
            Optional<SchoolLogtypeCountDto> assetCount = logtypeCountList.stream().filter(p ->
                    p.getLogtypecode().equals(LogTypeEnum.ASSET.key())).findAny();
            Optional<SchoolLogtypeCountDto> schoolCount =
                    logtypeCountList.stream().filter(p -> p.getLogtypecode().equals(LogTypeEnum.SCHOOL_RES.key())).findAny();
            schoolReportDto = new SchoolReportDto();
            schoolReportDto.setSchoolId(entry.getKey());
            schoolReportDto.setAssetNumber(assetCount.isPresent() ? assetCount.get().getCountNumber() : 0L);
            schoolReportDto.setSchoolScopeNumber(schoolCount.isPresent() ? schoolCount.get().getCountNumber() : 0L);
            result.add(schoolReportDto);
        }
        return result;
    }

    /**
     * Builds the per-teacher upload report with ASSET, school-level and district-level counts and
     * the video micro-lecture count, keyed by userId.
     */
    @Override
    public List<TeacherReportDto> staticSchoolTeacherInfo(ScopeDateParam param) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        condition.setOpertypecode("create");
        condition.setRoleId((long) RoleTypeEnum.TEACHER.intKey());
        Field[] fields = {Fields.field("userId", "userId"), Fields.field("logtypecode", "logtypecode")};
        // Must run before the micro count, because staticSchoolTeacherMicroCount sets logtypecode
        // to ASSET on this condition.
        List<TeacherReportDto> result = staticSchoolTeacherLogtypeCount(param, condition, fields);
        if (!Util.isEmpty(result)) {
            List<TeacherCountDto> teacherMicroCount = staticSchoolTeacherMicroCount(param, condition, fields);
            if (!Util.isEmpty(teacherMicroCount)) {
                Map<Long, Long> teacherCountDtoMap = teacherMicroCount.stream()
                        .collect(Collectors.toMap(p -> p.getUserId(), p -> p.getCountNumber()));
                for (TeacherReportDto teacherReportDto : result) {
                    teacherReportDto.setMicroLectureNumber(teacherCountDtoMap.getOrDefault(teacherReportDto.getUserId(), 0L));
                }
            }
        }
        return result;
    }

    /**
     * Folds the subject-by-log-type rows into one SubjectReportDto per subject, with ASSET,
     * SCHOOL_RES and DISTRICT_RES counts and 0 for any missing type.
     */
    private List<SubjectReportDto> staticSchoolSubjectLogtypeCount(ScopeDateParam param, JUserlog condition,
                                                                   Field[] fields) {
        List<SubjectLogtypeCountDto> subjectLogtypeCountDtos = queryTargetFieldGroupDistribution(condition, param,
                SubjectLogtypeCountDto.class, fields);
        if (Util.isEmpty(subjectLogtypeCountDtos)) {
            return Collections.EMPTY_LIST;
        }
        Map<Long, List<SubjectLogtypeCountDto>> subjectMap = subjectLogtypeCountDtos.stream()
                .collect(Collectors.groupingBy(SubjectCountDto::getSubjectId));
        List<SubjectReportDto> result = new ArrayList<>();
        SubjectReportDto subjectReportDto = null;
        for (Map.Entry<Long, List<SubjectLogtypeCountDto>> entry : subjectMap.entrySet()) {
            List<SubjectLogtypeCountDto> logtypeCountList = entry.getValue();
            Optional<SubjectLogtypeCountDto> assetCount = logtypeCountList.stream().filter(p ->
                    p.getLogtypecode().equals(LogTypeEnum.ASSET.key())).findAny();
            Optional<SubjectLogtypeCountDto> schoolCount =
                    logtypeCountList.stream().filter(p -> p.getLogtypecode().equals(LogTypeEnum.SCHOOL_RES.key()))
                            .findAny();
            Optional<SubjectLogtypeCountDto> areaCount = logtypeCountList.stream().filter(p ->
                    p.getLogtypecode().equals(LogTypeEnum.DISTRICT_RES.key())).findAny();
            subjectReportDto = new SubjectReportDto();
            subjectReportDto.setSubjectId(entry.getKey());
            subjectReportDto.setAssetNumber(assetCount.isPresent() ? assetCount.get().getCountNumber() : 0L);
            subjectReportDto.setSchoolScopeNumber(schoolCount.isPresent() ? schoolCount.get().getCountNumber() : 0L);
            subjectReportDto.setAreaScopeNumber(areaCount.isPresent() ? areaCount.get().getCountNumber() : 0L);
            result.add(subjectReportDto);
        }
        return result;
    }

    /**
     * Counts video ASSET creations per school for reportSchool. It sets logtypecode on the
     * caller's condition and adds the fileExt filter to the criteria, then groups by the same
     * school and log type fields.
     */
    private List<SchoolCountDto> staticSchoolMicroCount(ScopeDateParam param, JUserlog condition, Field[] fields) {
        condition.setLogtypecode(LogTypeEnum.ASSET.key());
        Criteria criteria = CriteriaUtil.buildCriteriaByDateRangeParam(condition, condition.returnDateFieldName(),
                param);
        criteria.and("fileExt").in(Arrays.asList(ResourceFileExtConstant.VIDEOS));
        return queryTargetFieldGroupDistribution(criteria, fields, SchoolCountDto.class);
    }

    /**
     * Counts video ASSET creations per teacher. It changes the caller's condition by setting its
     * log type to ASSET.
     */
    public List<TeacherCountDto> staticSchoolTeacherMicroCount(ScopeDateParam param, JUserlog condition, Field[] fields) {
        condition.setLogtypecode(LogTypeEnum.ASSET.key());
        Criteria criteria = CriteriaUtil.buildCriteriaByDateRangeParam(condition, condition.returnDateFieldName(),
                param);
        criteria.and("fileExt").in(Arrays.asList(ResourceFileExtConstant.VIDEOS));
        return queryTargetFieldGroupDistribution(criteria, fields, TeacherCountDto.class);
    }

    /**
     * Counts video ASSET creations per subject. It changes the caller's condition by setting its
     * log type to ASSET.
     */
    private List<SubjectCountDto> staticSchoolSubjectMicroCount(ScopeDateParam param, JUserlog condition,
                                                               Field[] fields) {
        condition.setLogtypecode(LogTypeEnum.ASSET.key());
        Criteria criteria = CriteriaUtil.buildCriteriaByDateRangeParam(condition, condition.returnDateFieldName(),
                param);
        criteria.and("fileExt").in(Arrays.asList(ResourceFileExtConstant.VIDEOS));
        return queryTargetFieldGroupDistribution(criteria, fields, SubjectCountDto.class);
    }


    /**
     * Folds the teacher-by-log-type rows into one TeacherReportDto per userId, with ASSET,
     * SCHOOL_RES and DISTRICT_RES counts and 0 for any type the teacher lacks.
     */
    public List<TeacherReportDto> staticSchoolTeacherLogtypeCount(ScopeDateParam param, JUserlog condition, Field[]
            fields) {
        List<TeacherLogtypeCountDto> teacherLogtypeCountDtos = queryTargetFieldGroupDistribution(condition, param,
                TeacherLogtypeCountDto.class, fields);
        if (Util.isEmpty(teacherLogtypeCountDtos)) {
            return Collections.EMPTY_LIST;
        }
        Map<Long, List<TeacherLogtypeCountDto>> userMap = teacherLogtypeCountDtos.stream()
                .collect(Collectors.groupingBy(TeacherCountDto::getUserId));
        List<TeacherReportDto> result = new ArrayList<>();
        TeacherReportDto teacherReportDto = null;
        for (Map.Entry<Long, List<TeacherLogtypeCountDto>> entry : userMap.entrySet()) {
            List<TeacherLogtypeCountDto> teacherCountList = entry.getValue();
            Optional<TeacherLogtypeCountDto> assetCount = teacherCountList.stream().filter(p ->
                    p.getLogtypecode().equals(LogTypeEnum.ASSET.key())).findAny();
            Optional<TeacherLogtypeCountDto> schoolCount =
                    teacherCountList.stream().filter(p -> p.getLogtypecode().equals(LogTypeEnum.SCHOOL_RES.key()))
                            .findAny();
            Optional<TeacherLogtypeCountDto> areaCount = teacherCountList.stream().filter(p ->
                    p.getLogtypecode().equals(LogTypeEnum.DISTRICT_RES.key())).findAny();
            teacherReportDto = new TeacherReportDto();
            teacherReportDto.setUserId(entry.getKey());
            teacherReportDto.setAssetNumber(assetCount.isPresent() ? assetCount.get().getCountNumber() : 0L);
            teacherReportDto.setSchoolScopeNumber(schoolCount.isPresent() ? schoolCount.get().getCountNumber() : 0L);
            teacherReportDto.setAreaScopeNumber(areaCount.isPresent() ? areaCount.get().getCountNumber() : 0L);
            result.add(teacherReportDto);
        }
        return result;
    }

    /**
     * Core grouped-count query: match the criteria, group by the given fields with a countNumber
     * per group, and sort. An empty field array throws. The result maps each group into classz and
     * is not paged.
     */
    private <T extends GroupCountBaseDto> List<T> queryTargetFieldGroupDistribution(Criteria criteria,
                                                                                    Field[] groupFields, Class<T>
                                                                                            classz) {
        if (groupFields.length == 0) {
            throw ExceptionUtil.pEx("分组查询条件不足");
        }
        Fields fieldList = Fields.from(groupFields);
        // With a single field, a second key named "1" is added, so the group _id is built from two
        // keys just as in the calls that pass two fields.
        if (groupFields.length == 1) {
            fieldList = fieldList.and("1");
        }
        String tableName = "j_userlog";
        MatchOperation match = Aggregation.match(criteria);
        GroupOperation mainGroup = Aggregation.group(fieldList).count().as("countNumber");
        // The sort is descending on the group fields themselves, not on countNumber, so rows come
        // out ordered by key value rather than by size.
        SortOperation sortOperation = Aggregation.sort(Sort.Direction.DESC, fieldList.asList().stream().map(p -> p
                .getTarget()).toArray(String[]::new));
        Aggregation aggregation = Aggregation.newAggregation(match, mainGroup, sortOperation);
        log.info("aggregation:" + aggregation);
        AggregationResults<T> result = super.mgt.aggregate(aggregation, tableName, classz);
        if (!Util.isEmpty(result) && !Util.isEmpty(result.getMappedResults())) {
            return result.getMappedResults();
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Turns the condition and date range into Criteria and runs the grouped count with the given
     * fields.
     */
    private <T extends GroupCountBaseDto> List<T> queryTargetFieldGroupDistribution(JUserlog condition,
                                                                                    DateRangeParam dateRangeParam,
                                                                                    Class<T> classz, Field[] fields) {
        Criteria criteria = buildCriteriaByParam(condition, condition.returnDateFieldName(),
                dateRangeParam);
        return queryTargetFieldGroupDistribution(criteria, fields, classz);
    }

    /**
     * Convenience form taking field names: each name is used as both the field name and its
     * target, then the Field-array overload runs.
     */
    private <T extends GroupCountBaseDto> List<T> queryTargetFieldGroupDistribution(JUserlog condition,
                                                                                    DateRangeParam dateRangeParam,
                                                                                    Class<T> classz, String... fields) {
        Field[] fieldsArray = new Field[fields.length];
        for (int i = 0; i < fields.length; i++) {
            fieldsArray[i] = Fields.field(fields[i], fields[i]);
        }
        return queryTargetFieldGroupDistribution(condition, dateRangeParam, classz, fieldsArray);
    }

    /**
     * Delegates to CriteriaUtil to combine the condition's set fields with the date range on the
     * given date field.
     */
    public Criteria buildCriteriaByParam(JUserlog condition, String fieldName, DateRangeParam scopeDateParam) {
        return CriteriaUtil.buildCriteriaByDateRangeParam(condition, fieldName, scopeDateParam);
    }

    /**
     * Counts distinct values of fieldName among matching logs with two group stages. The first
     * stage makes one group per value, and the second counts those groups into totalCount.
     * Example: userIds 5, 5 and 7 make two groups, so the method returns 2. No match yields 0.
     */
    public long queryTargetFieldGroupCount(JUserlog condition, String fieldName, ScopeDateParam scopeDateParam) {
        String tableName = "j_userlog";
        MatchOperation match = Aggregation.match(buildCriteriaByParam(condition, condition.returnDateFieldName(),
                scopeDateParam));
        GroupOperation mainGroup = Aggregation.group(Fields.fields(fieldName, "1")).count().as("countNumber");
        GroupOperation group = Aggregation.group().count().as("totalCount");
        Aggregation countAggregation = Aggregation.newAggregation(match, mainGroup, group);
        log.info("countAggregation:" + countAggregation);
        AggregationResults<CountDto> countResult = super.mgt.aggregate(countAggregation, tableName, CountDto.class);
        if (!Util.isEmpty(countResult) && !Util.isEmpty(countResult.getMappedResults())) {
            return countResult.getMappedResults().get(0).getTotalCount();
        }
        return 0;
    }

    /**
     * Fills view and upload counts for the schools already on the page. It runs one aggregation
     * over those school ids, grouped by school and opertype, and writes the results back into the
     * page entries.
     */
    private void fillSchoolStatisDetail(Page<SchoolTopDto> page, ScopePageParam param) {
        if (Util.isEmpty(page) || Util.isEmpty(page.getList())) {
            return;
        }
        List<Long> schoolIds = page.getList().stream().map(p -> p.getSchoolId()).collect(Collectors.toList());
        List<String> operTypeList = Arrays.asList("view", "create");
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        String tableName = "j_userlog";
        String countName = "countNumber";
        Criteria criteria = buildCriteriaByParam(condition, condition.returnDateFieldName(), param);
        criteria.and("opertypecode").in(operTypeList).and("school_id").in(schoolIds);
        MatchOperation match = Aggregation.match(criteria);
        GroupOperation mainGroup = Aggregation.group(Fields.fields("school_id", "opertypecode"))
                .count().as(countName);
        SortOperation sortOperation = Aggregation.sort(new Sort(Sort.Direction.DESC, countName));

        // Page 1 with size schools × 2 operation types is large enough to hold every (school,
        // opertype) group in one page. Example: 10 listed schools give at most 20 groups.
        Page<SchoolStatisDetailDto> schoolPage = pageByAggregateGroup(1, schoolIds.size() * operTypeList.size(),
                tableName, match, mainGroup, sortOperation, SchoolStatisDetailDto.class);
        if (Util.isEmpty(schoolPage) || Util.isEmpty(schoolPage.getList())) {
            return;
        }
        // Builds school id → opertype → summed count, so a repeated group would add up rather than
        // overwrite. Schools missing from the map keep their detail fields unset.
        Map<Long, Map<String, Long>> schoolOperMap = schoolPage.getList().stream()
                .collect(Collectors.groupingBy(SchoolResultDto::getSchool_id,
                        Collectors.groupingBy(SchoolStatisDetailDto::getOpertypecode,
                                Collectors.summingLong(SchoolStatisDetailDto::getCountNumber))));
        for (SchoolTopDto schoolTopDto : page.getList()) {
            if (schoolOperMap.containsKey(schoolTopDto.getSchoolId())) {
                schoolTopDto.setViewTimes(schoolOperMap.get(schoolTopDto.getSchoolId()).get("view"));
                schoolTopDto.setUploadTimes(schoolOperMap.get(schoolTopDto.getSchoolId()).get("create"));
            }
        }
    }

    /**
     * Ranks schools by the number of view and creation logs together, with one group per
     * school_id, sorted by that count in descending order and paged with param.
     */
    private Page<SchoolTopDto> querySchoolTopListByTotalTimes(ScopePageParam param) {
        List<String> operTypeList = Arrays.asList("view", "create");
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        String tableName = "j_userlog";
        String countName = "countNumber";
        Criteria criteria = buildCriteriaByParam(condition, condition.returnDateFieldName(), param);
        criteria.and("opertypecode").in(operTypeList);
        MatchOperation match = Aggregation.match(criteria);
        GroupOperation mainGroup = Aggregation.group(Fields.fields("school_id", "1"))
                .count().as(countName);
        SortOperation sortOperation = Aggregation.sort(new Sort(Sort.Direction.DESC, countName));
        Page<SchoolResultDto> schoolPage = pageByAggregateGroup(param.getCurrentPage(), param.getPageSize(), tableName,
                match, mainGroup, sortOperation, SchoolResultDto.class);
        return convertSchoolTopDto(schoolPage);
    }

    /**
     * Maps aggregated school rows into SchoolTopDto. A null page gives an empty Page, and an empty
     * list gives a page with an empty list.
     */
    private Page<SchoolTopDto> convertSchoolTopDto(Page<SchoolResultDto> schoolPage) {
        Page<SchoolTopDto> page = new Page<>();
        if (Util.isEmpty(schoolPage)) {
            return page;
        }
        // Copies the paging fields, such as the counts and page numbers. The list is then replaced
        // by setList below, because the copied list holds SchoolResultDto items rather than
        // SchoolTopDto items.
        BeanUtils.copyProperties(schoolPage, page);
        List<SchoolTopDto> list = new ArrayList<>();
        if (!Util.isEmpty(schoolPage.getList())) {
            SchoolTopDto schoolTopDto = null;
            for (SchoolResultDto schoolResultDto : schoolPage.getList()) {
                schoolTopDto = new SchoolTopDto();
                schoolTopDto.setSchoolId(schoolResultDto.getSchool_id());
                schoolTopDto.setTotalTimes(schoolResultDto.getCountNumber());
                list.add(schoolTopDto);
            }
        }
        page.setList(list);
        return page;
    }

    /**
     * Groups logs of the given operation by userId and ranks users by count, paged. Only the
     * "view" operation adds a student role filter.
     */
    private Page<UserTopDto> queryUploadOrStudyTopList(ScopePageParam param, String operate) {
        JUserlog condition = new JUserlog();
        condition.setOpertypecode(operate);
        if (operate.equals("view")) {
            condition.setRoleId((long) RoleTypeEnum.STUDENT.intKey());
        }
        prepareAreaInfo(param, condition);
        String tableName = "j_userlog";
        String countName = "countNumber";
        MatchOperation match = Aggregation.match(buildCriteriaByParam(condition, condition.returnDateFieldName(),
                param));
        GroupOperation mainGroup = Aggregation.group(Fields.fields("userId", "1"))
                .count().as(countName);
        SortOperation sortOperation = Aggregation.sort(new Sort(Sort.Direction.DESC, countName));
        return pageByAggregateGroup(param.getCurrentPage(), param.getPageSize(), tableName, match, mainGroup,
                sortOperation, UserTopDto.class);
    }

    /**
     * Groups logs of the given operation by objId and logtypecode, so a resource counts separately
     * for each log type. Rows are ranked by count and paged.
     */
    private Page<ResourceCountDto> hotOperateRangeResource(ScopePageParam param, String operate) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        prepareLogType(param, condition);
        condition.setOpertypecode(operate);
        String countName = "countNumber";
        String tableName = "j_userlog";
        MatchOperation match = Aggregation.match(buildCriteriaByParam(condition, condition.returnDateFieldName(),
                param));
        GroupOperation mainGroup = Aggregation.group("objId", "logtypecode").count().as(countName);
        SortOperation sortOperation = Aggregation.sort(new Sort(Sort.Direction.DESC, countName));
        return pageByAggregateGroup(param.getCurrentPage(), param.getPageSize(), tableName, match,
                mainGroup, sortOperation, ResourceCountDto.class);
    }

    /**
     * Runs an aggregation in two passes. The first pass counts the groups to get totalCount, and
     * the second applies sort, skip and limit to fetch one page into gClass. currentPage must be
     * at least 1, or the skip becomes negative.
     */
    private <T extends GroupCountBaseDto> Page<T> pageByAggregateGroup(int currentPage, int pageSize, String
            tableName, MatchOperation match, GroupOperation mainGroup, SortOperation sortOperation, Class<T> gClass) {
        Page<T> result = new Page<>();
        GroupOperation group = Aggregation.group().count().as("totalCount");
        Aggregation countAggregation = Aggregation.newAggregation(match, mainGroup, group);
        AggregationResults<CountDto> countResult = super.mgt.aggregate(countAggregation, tableName, CountDto.class);
        // No groups means an empty Page with no total count set, and the second query is skipped.
        if (Util.isEmpty(countResult) || Util.isEmpty(countResult.getMappedResults())) {
            return result;
        }
        CountDto countDto = countResult.getMappedResults().get(0);
        result.setTotalCount(countDto.getTotalCount());
        SkipOperation skip = Aggregation.skip((currentPage - 1) * pageSize);
        LimitOperation limit = Aggregation.limit(pageSize);
        Aggregation aggregation = Aggregation.newAggregation(match, mainGroup, sortOperation, skip, limit);
        log.info("aggregation:" + aggregation);
        AggregationResults<T> dbObject = super.mgt.aggregate(aggregation, tableName, gClass);
        // Paging fields are set only when the requested page has rows. A page past the end
        // therefore keeps totalCount but no list, page size or page count.
        if (!Util.isEmpty(dbObject) && !Util.isEmpty(dbObject.getMappedResults())) {
            result.setPageSize(pageSize);
            result.setCurrentPage(currentPage);
            result.setList(dbObject.getMappedResults());
            // Rounds up to whole pages. Example: totalCount 45 with pageSize 20 gives 45 / 20 = 2
            // with a remainder, so pageCount is 3; 40 would give 2.
            result.setPageCount((int) (result.getTotalCount() % result.getPageSize() == 0 ? result.getTotalCount() /
                    result.getPageSize() : result.getTotalCount() / result.getPageSize() + 1));
        }
        return result;
    }

    /**
     * Counts ASSET creations over the semester, week and day ranges by resetting dateRange on the
     * caller's param before each count. The caller's param stays at the DAY range with forwardMark
     * false afterwards.
     */
    private void queryUpdateTimes(ScopeParam param, RangeStatis statis) {
        JUserlog condition = new JUserlog();
        prepareAreaInfo(param, condition);
        condition.setOpertypecode("create");
        condition.setLogtypecode(LogTypeEnum.ASSET.key());
        param.setForwardMark(false);
        param.setDateRange(DateRangeEnum.SEMESTER.intKey());
        statis.setSemesterTimes(super.countByCondition(condition, condition.returnDateFieldName(), param));
        param.setDateRange(DateRangeEnum.WEEK.intKey());
        statis.setWeekTimes(super.countByCondition(condition, condition.returnDateFieldName(), param));
        param.setDateRange(DateRangeEnum.DAY.intKey());
        statis.setDayTimes(super.countByCondition(condition, condition.returnDateFieldName(), param));
    }

    /**
     * Resolves param's scope type to a ScopeRangeEnum and throws when no constant matches, so
     * every caller of the scope helpers rejects an unknown scope type.
     */
    private ScopeRangeEnum getScopeRangeEnum(ScopeParam param) {
        ScopeRangeEnum rangeEnum = EnumUtil.get(ScopeRangeEnum.class, param.getScopeType());
        if (null == rangeEnum) {
            throw ExceptionUtil.pEx("错误的区域、学校参数");
        }
        return rangeEnum;
    }

    /**
     * Sets exactly one location field from param's scope id, according to the scope type. For
     * SCHOOL the id is parsed as a long, so a non-numeric id throws NumberFormatException. Other
     * scope types add no location filter.
     */
    private void prepareAreaInfo(ScopeParam param, JUserlog condition) {
        switch (getScopeRangeEnum(param)) {
            case PROVINCE:
                condition.setProvinceCode(param.getScopeId());
                break;
            case CITY:
                condition.setCityCode(param.getScopeId());
                break;
            case AREA:
                condition.setAreaCode(param.getScopeId());
                break;
            case SCHOOL:
                condition.setSchoolId(Long.parseLong(param.getScopeId()));
                break;
            default:

        }
    }

    /**
     * Restricts log type to district-level resources for AREA scopes and school-level resources
     * for SCHOOL scopes. Other scope types leave log type unset, so every log type matches.
     */
    private void prepareLogType(ScopeParam param, JUserlog condition) {
        switch (getScopeRangeEnum(param)) {
            case AREA:
                condition.setLogtypecode(LogTypeEnum.DISTRICT_RES.key());
                break;
            case SCHOOL:
                condition.setLogtypecode(LogTypeEnum.SCHOOL_RES.key());
                break;
            default:

        }
    }
}
