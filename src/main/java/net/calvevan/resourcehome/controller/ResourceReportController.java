/*
 * Builds Excel reports of resource statistics for a school or area scope and returns a download
 * URL. Each endpoint asks IResourceReportService for rows and derives a unique relative path under
 * /export/report/{year}/. It writes the workbook with ExcelUtil into the web application's
 * directory at that path, copies it to the file server with syncUpload, and returns the friendly
 * URL for the same relative path. District and school reports put all rows on one sheet named
 * after the scope; teacher and subject reports put one sheet per school. getScopeName doubles as
 * the scope check, throwing when the school or area does not exist.
 */
package net.calvevan.resourcehome.controller;

import com.tfedu.fileserver.service.FilePathService;
import com.tfedu.fileserver.service.FileTransferService;
import com.we.base.area.dto.AreaDto;
import com.we.base.area.service.IAreaBaseService;
import com.we.base.common.enums.resource.ScopeRangeEnum;
import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.service.IOrganizationBaseService;
import com.we.core.common.util.DateTimeUtil;
import com.we.core.common.util.EnumUtil;
import com.we.core.common.util.ExceptionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import net.calvevan.resourcehome.constant.ReportConstant;
import net.calvevan.resourcehome.dto.DistrictReportDto;
import net.calvevan.resourcehome.dto.SchoolReportDto;
import net.calvevan.resourcehome.dto.SchoolSubjectReportDto;
import net.calvevan.resourcehome.dto.SchoolTeacherReportDto;
import net.calvevan.resourcehome.dto.SubjectReportDto;
import net.calvevan.resourcehome.dto.TeacherReportDto;
import net.calvevan.resourcehome.param.ScopeDateParam;
import net.calvevan.resourcehome.service.IResourceReportService;
import net.calvevan.resourcehome.util.ExcelUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/resourcehome/report")
public class ResourceReportController {
    
    @Autowired
    IResourceReportService resourceReportService;
    
    @Autowired
    IOrganizationBaseService organizationBaseService;
    
    @Autowired
    IAreaBaseService areaBaseService;
    
    @Autowired
    private FileTransferService fileTransferService;
    
    @Autowired
    private FilePathService filePathService;
    
    /**
     * 生成excel 明细(区域资源明细)
     */
    @RequestMapping(value = "/districtRes")
    @ResponseBody
    public Object districtRes(ScopeDateParam form, HttpServletRequest request) {
        // The service query runs before the scope check in getScopeName, so an unknown scope is
        // only reported after this query.
        List<DistrictReportDto> list = resourceReportService.reportDistrictResource(form);
        String scopeName = getScopeName(form);
        String filePath = getXlsPath("districtRes", String.valueOf(form.getScopeType()), form.getScopeId());
        // The sheet name is the scope name, then the RESOURCE constant, then a 14-digit
        // second-level timestamp; for a scope type other than school or area it starts with the
        // constant.
        String fileName = new StringBuffer(scopeName).append(ReportConstant.RESOURCE).append(DateTimeUtil.format(DateTimeUtil.nowDateTime(), "yyyyMMddHHmmss")).toString();
        
        String servletDir = request.getServletContext().getRealPath("/");
        // The local file is the servlet root plus the relative path; that same relative path is
        // reused below as the upload target and for the returned URL, which keeps the three in
        // step.
        String realPath = servletDir.concat(filePath);
        String[] sheetName = {fileName};
        String[] tableHeaderColumns = ReportConstant.DIS_REPORT_HEADS;
        // These keys are handed to ExcelUtil.build next to the header array, so adding or removing
        // a column means editing both together.
        List<String> columnKey = Arrays.asList("idx", "title", "fileExt", "size", "termName", "subjectName", "editionName", "bookName", "nodeName", "createrName", "createTime");
        List<List<DistrictReportDto>> sheetMapList = new ArrayList<List<DistrictReportDto>>();
        sheetMapList.add(list);
        
        ExcelUtil.build(realPath, sheetName, tableHeaderColumns, columnKey, sheetMapList);
        
        // Runs after build so the file at realPath already exists; the local copy is left in
        // place.
        fileTransferService.syncUpload(realPath, filePath);
        
        return filePathService.GetFriendlyURLString(filePath);
    }
    
    /**
     * 生成excel 明细(校本资源教师报表)
     */
    @RequestMapping(value = "/teacher")
    @ResponseBody
    public Object teacher(ScopeDateParam form, HttpServletRequest request) {
        List<SchoolTeacherReportDto> list = resourceReportService.reportTeacher(form);
        // Called only for its checks: it throws for an unknown school or area, and its name is
        // unused because sheets are named per school.
        getScopeName(form);
        String filePath = getXlsPath("teacherReport", String.valueOf(form.getScopeType()), form.getScopeId());
        
        String servletDir = request.getServletContext().getRealPath("/");
        String realPath = servletDir.concat(filePath);
        // One sheet per school, in service order; element i of sheetName pairs with element i of
        // sheetMapList, so both must come from the same list. An empty result yields zero sheets.
        String[] sheetName = list.stream().map(p -> p.getSchoolName()) .toArray(String[]::new);
        String[] tableHeaderColumns = ReportConstant.TEACHER_REPORT_HEADS;
        List<String> columnKey = Arrays.asList("idx", "fullName", "schoolName", "subjectName", "assetNumber", "schoolScopeNumber", "areaScopeNumber", "microLectureNumber");
        List<List<TeacherReportDto>> sheetMapList = new ArrayList<List<TeacherReportDto>>();
        sheetMapList.addAll(list.stream().map(p -> p.getList()).collect(Collectors.toList()));
        
        ExcelUtil.build(realPath, sheetName, tableHeaderColumns, columnKey, sheetMapList);
        
        fileTransferService.syncUpload(realPath, filePath);
        
        return filePathService.GetFriendlyURLString(filePath);
    }
    
    /**
     * 生成excel 明细(校本资源学科报表)
     */
    @RequestMapping(value = "/subject")
    @ResponseBody
    public Object subject(ScopeDateParam form, HttpServletRequest request) {
        List<SchoolSubjectReportDto> list = resourceReportService.reportSubject(form);
        getScopeName(form);
        String filePath = getXlsPath("subjectReport", String.valueOf(form.getScopeType()), form.getScopeId());
        
        String servletDir = request.getServletContext().getRealPath("/");
        String realPath = servletDir.concat(filePath);
        // Same per-school layout as the teacher report: sheet i holds the subject rows of school
        // i.
        String[] sheetName = list.stream().map(p -> p.getSchoolName()) .toArray(String[]::new);
        String[] tableHeaderColumns = ReportConstant.SUBJECT_REPORT_HEADS;
        List<String> columnKey = Arrays.asList("idx", "subjectName", "assetNumber", "schoolScopeNumber", "areaScopeNumber", "microLectureNumber");
        List<List<SubjectReportDto>> sheetMapList = new ArrayList<List<SubjectReportDto>>();
        sheetMapList.addAll(list.stream().map(p -> p.getList()).collect(Collectors.toList()));
        
        ExcelUtil.build(realPath, sheetName, tableHeaderColumns, columnKey, sheetMapList);
        
        fileTransferService.syncUpload(realPath, filePath);
        
        return filePathService.GetFriendlyURLString(filePath);
    }
    
    /**
     * 生成excel 明细(校本资源学校报表)
     */
    @RequestMapping(value = "/school")
    @ResponseBody
    public Object school(ScopeDateParam form, HttpServletRequest request) {
        List<SchoolReportDto> list = resourceReportService.reportSchool(form);
        String scopeName = getScopeName(form);
        String filePath = getXlsPath("schoolReport", String.valueOf(form.getScopeType()), form.getScopeId());
        // The single sheet name is built like districtRes but with the SCHOOL constant.
        String fileName = new StringBuffer(scopeName).append(ReportConstant.SCHOOL).append(DateTimeUtil.format(DateTimeUtil.nowDateTime(), "yyyyMMddHHmmss")).toString();
        
        String servletDir = request.getServletContext().getRealPath("/");
        String realPath = servletDir.concat(filePath);
        String[] sheetName = {fileName};
        String[] tableHeaderColumns = ReportConstant.SCHOOL_REPORT_HEADS;
        List<String> columnKey = Arrays.asList("idx", "schoolName", "assetNumber", "schoolScopeNumber", "microLectureNumber");
        List<List<SchoolReportDto>> sheetMapList = new ArrayList<List<SchoolReportDto>>();
        sheetMapList.add(list);
        
        ExcelUtil.build(realPath, sheetName, tableHeaderColumns, columnKey, sheetMapList);
        
        fileTransferService.syncUpload(realPath, filePath);
        
        return filePathService.GetFriendlyURLString(filePath);
    }
    
    private String getScopeName(ScopeDateParam form) {
        // EnumUtil.get maps the scope type to ScopeRangeEnum; if it yields null, the switch below
        // throws NullPointerException.
        ScopeRangeEnum rangeEnum = EnumUtil.get(ScopeRangeEnum.class, form.getScopeType());
        String scopeName = "";
        switch(rangeEnum) {
            // For a school the scope id must be numeric, or Long.parseLong throws
            // NumberFormatException.
            case SCHOOL:
                // 学校
                OrganizationDto organizationDto = organizationBaseService.get(Long.parseLong(form.getScopeId()));
                if(null == organizationDto) {
                    throw ExceptionUtil.bEx(ReportConstant.ERR_SCHOOLID);
                }
                scopeName = organizationDto.getName();
                break;
            case AREA:
            	// For an area the scope id is passed as a string code.
            	AreaDto areaDto = areaBaseService.get(form.getScopeId());
                if(null == areaDto) {
                    throw ExceptionUtil.bEx(ReportConstant.ERR_AREACODE);
                }
                scopeName = areaDto.getName();
                break;
            // Other scope types give an empty name, and no check is made.
            default:
                break;
        }
        return scopeName;
    }
    
    private String getXlsPath(String... args) {
        // Example: args districtRes, 1, 42 give /export/report/{current year}/districtRes/1/42/
        // followed by the name from getFilenameStr.
        StringBuffer sb = new StringBuffer("/export/report/").append(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))).append("/");
        for(String arg : args) {
            // A null argument skips the check and is appended as the text null; every other
            // argument must be a single directory level, so the file stays under the year
            // directory.
            if(null != arg && !isPathSegment(arg)) {
                throw ExceptionUtil.bEx("错误的范围编码");
            }
            sb.append(arg).append("/");
        }
        sb.append(getFilenameStr(".xls"));
        return sb.toString();
    }
    
    private static boolean isPathSegment(String arg) {
        // Rejects separators of either kind, NUL, . and ..; an empty string passes and yields an
        // empty segment, i.e. a double slash.
        return arg.indexOf('/') < 0 && arg.indexOf('\\') < 0 && arg.indexOf('\0') < 0
                && !".".equals(arg) && !"..".equals(arg);
    }
    
    public String getFilenameStr(String suffix) {
        // A new formatter is made per call, since SimpleDateFormat is not thread-safe and requests
        // run concurrently.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date();
        // Math.random() lies in [0,1), so the added number is 1000 to 9999 and always four digits
        // after the 17-digit millisecond stamp; e.g. 0.5 gives 5500.
        return formatter.format(date) + (int) (Math.random() * 9000 + 1000) + suffix;
    }
}
