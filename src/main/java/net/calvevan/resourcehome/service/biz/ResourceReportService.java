/*
 * Builds the district resource report and three school reports: teacher activity, subject
 * resources and school totals. reportDistrictResource takes rows from the district resource store
 * and fills in display fields: index, time, author name, size in K and the edition, book and node
 * names. The three school reports first turn the selected area or school into a school list
 * through getSchoolListFromForm and return an empty list when none is found. They then query the
 * user log store, per school or once, and add names from the user and term/subject caches. Rows
 * are numbered from 1 in the order the store returns them.
 */
package net.calvevan.resourcehome.service.biz;

import com.we.base.common.enums.ProductTypeEnum;
import com.we.base.common.enums.RelationModeEnum;
import com.we.base.common.enums.RelationTypeEnum;
import com.we.base.common.enums.resource.ScopeRangeEnum;
import com.we.base.common.service.ObjectIdParam;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.subject.dto.SubjectDto;
import com.we.base.term.dto.TermDto;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.service.IUserSubjectService;
import com.we.core.common.util.BeanUtil;
import com.we.core.common.util.DateTimeUtil;
import com.we.core.common.util.EnumUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.service.ClassCacheUtilService;
import com.we.service.OrganizationCacheUtilService;
import com.we.service.TermSubjectCacheService;
import com.we.service.UserCacheService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.calvevan.resourcehome.dto.DistrictReportDto;
import net.calvevan.resourcehome.dto.SchoolReportDto;
import net.calvevan.resourcehome.dto.SchoolSubjectReportDto;
import net.calvevan.resourcehome.dto.SchoolTeacherReportDto;
import net.calvevan.resourcehome.dto.SubjectReportDto;
import net.calvevan.resourcehome.dto.TeacherReportDto;
import net.calvevan.resourcehome.param.ScopeDateParam;
import net.calvevan.resourcehome.param.ScopeParam;
import net.calvevan.resourcehome.service.IDistrictResMongoService;
import net.calvevan.resourcehome.service.IResourceReportService;
import net.calvevan.resourcehome.service.base.IUserLogMongoService;
import net.calvevan.resourcehome.util.RateUtils;
import net.tfedu.zhl.cloud.resource.dto.NodeBaseDto;
import net.tfedu.zhl.cloud.resource.service.INavigationDubboService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 资源归纳报表服务
 */
@Service
public class ResourceReportService implements IResourceReportService {
    @Autowired
    IDistrictResMongoService districtResMongoService;
    @Autowired
    INavigationDubboService navigationDubboService;
    @Autowired
    UserCacheService userCacheService;
    @Autowired
    TermSubjectCacheService termSubjectCacheService;
    @Autowired
    ClassCacheUtilService classCacheUtilService;
    @Autowired
    OrganizationCacheUtilService organizationCacheUtilService;
    /**
     * Used only by getTeacherSubjectNames, to list the subjects linked to a teacher.
     */
    @Autowired
    IUserSubjectService userSubjectService;
    @Autowired
    IUserLogMongoService userLogMongoService;

    /**
     * Fills display fields on each stored row in place and returns the same list, so a null or
     * empty result passes through unchanged; every lookup is per row, with no batching across
     * rows.
     */
    @Override
    public List<DistrictReportDto> reportDistrictResource(ScopeDateParam form) {
        List<DistrictReportDto> list = districtResMongoService.reportDistrictResource(form);
        if(null != list && list.size() > 0){
            UserDetailDto userDetailDto = null;
            NodeBaseDto node = null;
            TermDto termDto = null;
            SubjectDto subjectDto = null;
            int i = 0;
            for(DistrictReportDto districtReportDto : list){
                i++;
                districtReportDto.setIdx(i);
                if(null != districtReportDto.getCreateDT()){
                    districtReportDto.setCreateTime(DateTimeUtil.format(new Timestamp(districtReportDto.getCreateDT().getTime())));
                }

                // Only positive author ids are looked up; a row whose user is missing from the
                // cache keeps no creator name.
                if(0 < districtReportDto.getAuthorId()){
                    userDetailDto = userCacheService.getUserDetailDto(districtReportDto.getAuthorId());
                    if(null != userDetailDto){
                        districtReportDto.setCreaterName(userDetailDto.getFullName());
                    }
                }

                // The byte count is turned into kilobytes through getRate, because 100 * size /
                // (1024 * 100) equals size / 1024; for example "2048" gives 2.0 and becomes
                // "2.0K". A "0" or null size is left as it is, and a non-numeric size makes
                // Long.parseLong throw NumberFormatException.
                if(null != districtReportDto.getSize() && !"0".equals(districtReportDto.getSize())){
                    districtReportDto.setSize(RateUtils.getRate(Long.parseLong(districtReportDto.getSize()), 1024*100) + "K");
                }

                //根据nodeCode查询，版本、册、节点三级名称组装
                String nodeCode = districtReportDto.getNodeCode();
                //获得册的tfcode是从tfcode的前0到10的字符，获得版本的code是从册code的前0到8的字符
               String bookCode = nodeCode.length() >= 10 ? nodeCode.substring(0, 10) : "";
                // For a node code "ABCDEFGHIJKL" the book code is "ABCDEFGHIJ" and the edition
                // code "ABCDEFGH"; a code shorter than 10 characters gives empty book and edition
                // codes, so only the node itself can match.
                String editionCode = bookCode.length() == 10 ? bookCode.substring(0, 8) : "";
                List<NodeBaseDto> nodeList = navigationDubboService.queryNodeByCode(new String[]{editionCode, bookCode, nodeCode});
                if(null != nodeList && nodeList.size() > 0){
                    // Keys the returned nodes by tfcode so each of the three codes can be matched;
                    // Collectors.toMap throws IllegalStateException if two returned nodes share a
                    // tfcode.
                    Map<String, NodeBaseDto> map = nodeList.stream().collect(Collectors.toMap(p -> p.getTfcode(), p -> p));
                    //获取节点名称
                    node = map.get(nodeCode);
                    if(null != node){
                        districtReportDto.setNodeName(node.getName());
                        //获取节点的学科和学段信息
                        termDto = termSubjectCacheService.getTermDto(node.getTermId());
                        subjectDto = termSubjectCacheService.getSubject(node.getSubjectId());
                        // Missing term or subject entries become empty strings rather than null.
                        districtReportDto.setTermName(null != termDto ? termDto.getName() : "");
                        districtReportDto.setSubjectName(null != subjectDto ? subjectDto.getName() : "");
                    }
                    //获取册名称
                    node = map.get(bookCode);
                    if(null != node){
                        districtReportDto.setBookName(node.getName());
                    }
                    //获取版本名称
                    node = map.get(editionCode);
                    if(null != node){
                        districtReportDto.setEditionName(node.getName());
                    }

                }

            }
        }
        return list;
    }

    /**
     * 得到学校教师活跃情况数据
     *
     * @param form
     * @return
     */
    @Override
    public List<SchoolTeacherReportDto> reportTeacher(ScopeDateParam form) {
        // An unknown scope type throws from getScopeRangeEnum before any query runs.
        List<OrganizationDto> schoolList = getSchoolListFromForm(form);
        if (Util.isEmpty(schoolList)) {
            return Collections.EMPTY_LIST;
        }
        SchoolTeacherReportDto schoolTeacherReportDto = null;
        List<SchoolTeacherReportDto> result = new ArrayList<>();
        for (OrganizationDto organizationDto : schoolList) {
            schoolTeacherReportDto = new SchoolTeacherReportDto();
            schoolTeacherReportDto.setSchoolId(organizationDto.getId());
            schoolTeacherReportDto.setSchoolName(organizationDto.getName());
            // Each school gets its own store query, so a district with many schools means one
            // query per school plus cache lookups per teacher.
            schoolTeacherReportDto.setList(staticSchoolTeacherInfo(form, organizationDto));

            result.add(schoolTeacherReportDto);
        }
        return result;
    }

    /**
     * 得到学校的学科资源数据
     *
     * @param form
     * @return
     */
    @Override
    public List<SchoolSubjectReportDto> reportSubject(ScopeDateParam form) {
        List<OrganizationDto> schoolList = getSchoolListFromForm(form);
        if (Util.isEmpty(schoolList)) {
            return Collections.EMPTY_LIST;
        }
        SchoolSubjectReportDto schoolSubjectReportDto = null;
        List<SchoolSubjectReportDto> result = new ArrayList<>();
        for (OrganizationDto organizationDto : schoolList) {
            schoolSubjectReportDto = new SchoolSubjectReportDto();
            schoolSubjectReportDto.setSchoolId(organizationDto.getId());
            schoolSubjectReportDto.setSchoolName(organizationDto.getName());
            // Same per-school pattern as reportTeacher, but the inner rows are subject totals.
            schoolSubjectReportDto.setList(staticSchoolSubjectInfo(form, organizationDto));

            result.add(schoolSubjectReportDto);
        }
        return result;
    }

    /**
     * 得到区域学校数据
     *
     * @param form
     * @return
     */
    @Override
    public List<SchoolReportDto> reportSchool(ScopeDateParam form) {
        List<OrganizationDto> schoolList = getSchoolListFromForm(form);
        if (Util.isEmpty(schoolList)) {
            return Collections.EMPTY_LIST;
        }
        // The report is built from the original form, one row a school; the school list names
        // the rows.
        List<SchoolReportDto> result = userLogMongoService.reportSchool(form);
        int i = 0;
        for (SchoolReportDto schoolReportDto : result) {
            i++;
            schoolReportDto.setIdx(i);
            // Takes the name from the first school with a matching id; rows for ids outside the
            // school list keep the name the store returned.
            schoolList.stream().filter(p -> p.getId() == schoolReportDto.getSchoolId()).findAny()
                    .ifPresent(p -> schoolReportDto.setSchoolName(p.getName()));
        }

        return result;
    }

    /**
     * 统计学校学科信息
     *
     * @param form
     * @param organizationDto
     * @return
     */
    private List<SubjectReportDto> staticSchoolSubjectInfo(ScopeDateParam form, OrganizationDto organizationDto) {
        // The school scope is set on a copy, so the caller's form keeps its area scope while the
        // loop in reportSubject runs once per school.
        ScopeDateParam formNew = new ScopeDateParam();
        BeanUtil.copyProperties(form, formNew);

        formNew.setScopeType(ScopeRangeEnum.SCHOOL.intKey());
        formNew.setScopeId(String.valueOf(organizationDto.getId()));
        List<SubjectReportDto> subjectReportDtoList = userLogMongoService.staticSchoolSubjectInfo(formNew);
        if (!Util.isEmpty(subjectReportDtoList)) {
            int i = 0;
            for (SubjectReportDto subjectReportDto : subjectReportDtoList) {
                SubjectDto subjectDto = termSubjectCacheService.getSubject(subjectReportDto.getSubjectId());
                i++;
                subjectReportDto.setIdx(i);
                // A subject missing from the cache gets a generated name, for example subject id 7
                // becomes "学科7", so the column is never blank.
                subjectReportDto.setSubjectName(Util.isEmpty(subjectDto) ? "学科"+subjectReportDto.getSubjectId() : subjectDto.getName());
            }
        }
        return subjectReportDtoList;
    }

    /**
     * 统计学校教师信息
     *
     * @param form
     * @param organizationDto
     * @return
     */
    private List<TeacherReportDto> staticSchoolTeacherInfo(ScopeDateParam form, OrganizationDto organizationDto) {
        // Works on a copy for the same reason as staticSchoolSubjectInfo: each school's query must
        // not change the form used for the next school.
        ScopeDateParam formNew = new ScopeDateParam();
        BeanUtil.copyProperties(form, formNew);

        formNew.setScopeType(ScopeRangeEnum.SCHOOL.intKey());
        formNew.setScopeId(String.valueOf(organizationDto.getId()));
        List<TeacherReportDto> teacherList = userLogMongoService.staticSchoolTeacherInfo(formNew);
        if (!Util.isEmpty(teacherList)) {
            UserDetailDto userDetailDto = null;
            int i = 0;
            for (TeacherReportDto teacherReportDto : teacherList) {
                i++;
                teacherReportDto.setIdx(i);
                userDetailDto = userCacheService.getUserDetailDto(teacherReportDto.getUserId());
                if (!Util.isEmpty(userDetailDto)) {
                    teacherReportDto.setFullName(userDetailDto.getFullName());
                }

                // One extra relation query per teacher; a teacher with no linked subjects gets an
                // empty string.
                teacherReportDto.setSubjectName(getTeacherSubjectNames(teacherReportDto.getUserId()));

                // School id and name are taken from the organization being processed, so every row
                // in this list carries the same school.
                teacherReportDto.setSchoolId(organizationDto.getId());
                teacherReportDto.setSchoolName(organizationDto.getName());
            }
        }
        return teacherList;
    }

    /**
     * 获取区域
     *
     * @param param
     * @return
     */
    private ScopeRangeEnum getScopeRangeEnum(ScopeParam param) {
        // Maps the numeric scopeType to the enum; an unmatched value raises a parameter exception
        // with the message shown, so callers never see a null range.
        ScopeRangeEnum rangeEnum = EnumUtil.get(ScopeRangeEnum.class, param.getScopeType());
        if (null == rangeEnum) {
            throw ExceptionUtil.pEx("错误的区域、学校参数");
        }

        return rangeEnum;
    }

    /**
     * 从选择的区域、学校得到学校列表（每次只有一种选择，区域列表[区域下包括学校]或者是一个学校）
     *
     * @param form
     * @return
     */
    private List<OrganizationDto> getSchoolListFromForm(ScopeDateParam form) {
        ScopeRangeEnum scopeRangeEnum = getScopeRangeEnum(form);
        switch (scopeRangeEnum) {
            case AREA: {
                // For an area the scope id is an area code, passed through as a string.
                return userCacheService.listSchoolByAreaCode(form.getScopeId());
            }
            case SCHOOL: {
                // For a school the scope id must parse as a long, or NumberFormatException is
                // thrown. A school not found in the cache falls through to default and on to the
                // empty list.
                OrganizationDto organizationDto = organizationCacheUtilService.getOrganizationDto(Long.parseLong(form.getScopeId()));
                if (!Util.isEmpty(organizationDto)) {
                    return Arrays.asList(organizationDto);
                }
            }
            default: {
                break;
            }
        }

        // Reached for scope types other than AREA and SCHOOL and for a school that is not found.
        return Collections.EMPTY_LIST;
    }

    /**
     * 从用户学科关系表中获取学科列表
     *
     * @return
     */
    private String getTeacherSubjectNames(long userId) {
        // Asks for the USER_SUBJECT relation in the positive direction with the user as the
        // object, and so gets the user's subjects.
        ObjectIdParam subjectParam = new ObjectIdParam();
        subjectParam.setProductType(ProductTypeEnum.USER_SUBJECT.intKey());
        subjectParam.setObjectType(RelationTypeEnum.USER.intKey());
        subjectParam.setObjectId(userId);
        subjectParam.setMode(RelationModeEnum.POSITIVE.intKey());
        List<SubjectDto> subs = userSubjectService.list4subject(subjectParam);
        // Names are joined in the order returned, for example "Math,Physics".
        return Util.isEmpty(subs) ? "" : subs.stream().map((p) -> p.getName()).collect(Collectors.joining(","));
    }

}
