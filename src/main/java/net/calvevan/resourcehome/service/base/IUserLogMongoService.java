package net.calvevan.resourcehome.service.base;

import com.we.base.common.param.ScopeDateRangeParam;
import com.we.core.db.page.Page;

import java.util.List;

import net.calvevan.resourcehome.dto.DistributionBizDto;
import net.calvevan.resourcehome.dto.DynamicDto;
import net.calvevan.resourcehome.dto.HourDistributionDto;
import net.calvevan.resourcehome.dto.JUserLogDto;
import net.calvevan.resourcehome.dto.RangeManagerStatis;
import net.calvevan.resourcehome.dto.RangeStatis;
import net.calvevan.resourcehome.dto.ResourceCountDto;
import net.calvevan.resourcehome.dto.SchoolReportDto;
import net.calvevan.resourcehome.dto.SchoolTopDto;
import net.calvevan.resourcehome.dto.SubjectReportDto;
import net.calvevan.resourcehome.dto.TeacherReportDto;
import net.calvevan.resourcehome.dto.UserTopDto;
import net.calvevan.resourcehome.entity.JUserlog;
import net.calvevan.resourcehome.param.ScopeDateParam;
import net.calvevan.resourcehome.param.ScopePageParam;
import net.calvevan.resourcehome.param.ScopeParam;

/**
 * Queries over user action logs stored in Mongo. Methods before the ministry-level marker take a
 * ScopeParam or ScopePageParam. Those after it take a ScopeDateParam, which also carries a date
 * range.
 */
public interface IUserLogMongoService {
    /**
     * 查询浏览总次数
     *
     * @param resourceUserScopeParam
     * @return
     */
    public long queryViewTimes(ScopeParam resourceUserScopeParam);

    /**
     * 查询上传总次数
     *
     * @param resourceUserScopeParam
     * @return
     */
    public long queryUploadTimes(ScopeParam resourceUserScopeParam);

    /**
     * 统计总数据
     *
     * @param resourceUserScopeParam
     * @return
     */
    public RangeStatis queryRangeStatis(ScopeParam resourceUserScopeParam);


    /**
     * 最新评论资源
     *
     * @param param
     * @return
     */
    public Page<JUserlog> lastRangeResource(ScopePageParam param);

    /**
     * 热门浏览资源
     *
     * @param param
     * @return
     */
    public Page<ResourceCountDto> hotViewRangeResource(ScopePageParam param);

    /**
     * 热门下载资源
     *
     * @param param
     * @return
     */
    public Page<ResourceCountDto> hotDownRangeResource(ScopePageParam param);

    /**
     * 资源上传排行
     *
     * @param qo
     * @return
     */
    Page<UserTopDto> queryUploadTopList(ScopePageParam qo);

    /**
     * 资源浏览次数排行
     *
     * @param qo
     * @return
     */
    public Page<UserTopDto> queryStudyTopList(ScopePageParam qo);

    /**
     * 学校资源总量排行
     *
     * @param qo
     * @param detailMark
     * @return
     */
    public Page<SchoolTopDto> querySchoolTopList(ScopePageParam qo, boolean detailMark);

    /**
     * 动态
     *
     * @param param
     * @return
     */
    Page<JUserlog> queryDynamic(ScopePageParam param);

    /***************************************************** 部级 **********************************************************************/

    /**
     * 查询各种统计数量
     *
     * @param resourceUserScopeParam
     * @return
     */
    public RangeManagerStatis queryManageRangeStatis(ScopeDateParam resourceUserScopeParam);


    /**
     * 查询老师组数量
     *
     * @param resourceUserScopeParam
     * @return
     */
    public long queryTeacherGroupCount(ScopeDateParam resourceUserScopeParam);

    /**
     * 查询学生组数量
     *
     * @param resourceUserScopeParam
     * @return
     */
    public long queryStudentGroupCount(ScopeDateParam resourceUserScopeParam);

    /**
     * 查询班级组数量
     *
     * @param resourceUserScopeParam
     * @return
     */
    public long queryClassGroupCount(ScopeDateParam resourceUserScopeParam);

    /**
     * 查询学校数量
     *
     * @param resourceUserScopeParam
     * @return
     */
    public long querySchoolGroupCount(ScopeDateParam resourceUserScopeParam);

    /**
     * 上传资源分布
     *
     * @param resourceUserScopeParam
     * @return
     */
    public DistributionBizDto queryUploadDistribution(ScopeDateParam resourceUserScopeParam);


    /**
     * 浏览资源分布
     *
     * @param resourceUserScopeParam
     * @return
     */
    public DistributionBizDto queryViewDistribution(ScopeDateParam resourceUserScopeParam);

    /**
     * 查询24小时 学习情况
     *
     * @param resourceUserScopeParam
     * @return
     */
    public List<HourDistributionDto> queryViewHourDistribution(ScopeDateParam resourceUserScopeParam);

    /**
     * 查询一个学期小时 学习情况
     *
     * @param resourceUserScopeParam
     * @return
     */
    public List<HourDistributionDto> queryTermViewHourDistribution(ScopeDateParam resourceUserScopeParam);


    /**
     * 报表统计老师参与 分页
     *
     * @param resourceUserScopeParam
     * @return
     */
    public List<TeacherReportDto> staticSchoolTeacherInfo(ScopeDateParam resourceUserScopeParam);

    /**
     * 统计学校 不同科目操作情况
     *
     * @param resourceUserScopeParam
     * @return
     */
    public List<SubjectReportDto> staticSchoolSubjectInfo(ScopeDateParam resourceUserScopeParam);

    /**
     * 报表统计学校信息 分页
     *
     * @param resourceUserScopeParam
     * @return
     */
    public List<SchoolReportDto> reportSchool(ScopeDateParam resourceUserScopeParam);


    /**
     * 查询创作微课记录
     *
     * @param scopeDateRangeParam
     * @return
     */
    public List<JUserLogDto> queryMicrolectureCreateRecord(ScopeDateRangeParam scopeDateRangeParam);

    /**
     * 查询浏览微课记录
     *
     * @param scopeDateRangeParam
     * @return
     */
    public List<JUserLogDto> queryMicrolectureViewRecord(ScopeDateRangeParam scopeDateRangeParam);

    /**
     * 查询微课程相关状态，转换成动态显示
     *
     * @param schoolId
     * @param topNumber
     * @return
     */
    public List<DynamicDto> queryDynamicFromMicroLecture(long schoolId, int topNumber);
}
