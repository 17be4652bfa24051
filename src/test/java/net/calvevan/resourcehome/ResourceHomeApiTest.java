/*
 * Calls the resourcehome endpoints over HTTP after inserting user log records, and reads the JSON
 * answers with jsonPath. Scopes go in as scopeType and scopeId. As the scope test shows, 1 selects
 * a province, 2 a city, 3 an area by district code and 4 a school by id. Each test mixes in
 * records that should not count by changing one field: school, operation, log type, user or date.
 */
package net.calvevan.resourcehome;

import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Date;

import org.bson.Document;
import org.junit.Test;

public class ResourceHomeApiTest extends ApiTestBase {

    /**
     * School 100 of the base data.
     */
    private static final String SCHOOL = "?scopeType=4&scopeId=100";
    /**
     * Area 110101, the district of school 100.
     */
    private static final String AREA = "?scopeType=3&scopeId=110101";

    /**
     * Every log record points to objId 42, so lookups of the logged resource find this title,
     * thumbnail and creator 7.
     */
    private void saveResource42() {
        save("resource", new Document("_id", 42L).append("fromFlag", 4).append("title", "勾股定理").append("fileExt", "mp4")
                .append("thumbnailPath", "/thumb/42.png").append("createrId", 7L));
    }

    @Test
    public void rangeStatisCountsViewsUploadsAndTheDayWeekSemesterUploads() throws Exception {
        // Record 2 is about 400 days old, record 3 is a view, record 4 is a school resource
        // upload, and record 5 belongs to school 200.
        save("j_userlog", log(1, 7, "asset", "create"), log(2, 7, "asset", "create")
                        .append("createtime", new Date(System.currentTimeMillis() - 400L * 24 * 3600 * 1000)),
                log(3, 8, "school_res", "view"), log(4, 7, "school_res", "create"), log(5, 7, "asset", "create").append("school_id", 200L));
        call("/resourcehome/range-statis" + SCHOOL).andExpect(jsonPath("$.viewTimes").value(1))
                .andExpect(jsonPath("$.uploadTimes").value(2)).andExpect(jsonPath("$.rangeTimes").value(1))
                .andExpect(jsonPath("$.semesterTimes").value(1)).andExpect(jsonPath("$.weekTimes").value(1))
                .andExpect(jsonPath("$.dayTimes").value(1));
    }

    @Test
    public void lastRangeResourceFillsCreatorSchoolAndThumbnail() throws Exception {
        saveResource42();
        // Record 2 is an asset log, so only the school resource records 1 and 3 are listed. Record
        // 3 points to resource 43, which has no document.
        save("j_userlog", log(1, 7, "school_res", "create").append("fileExt", "mp4"), log(2, 7, "asset", "create"),
                log(3, 7, "school_res", "create").append("objId", 43L).append("createtime", new Date(0)));
        // Newest first: record 1 is list[0]. Record 3, dated at the epoch, is list[1], and its
        // thumbnail is null because its resource is absent.
        call("/resourcehome/last-range-resource" + SCHOOL).andExpect(jsonPath("$.totalCount").value(2))
                .andExpect(jsonPath("$.list[1].id").value(43)).andExpect(jsonPath("$.list[1].thumbnailPath", nullValue()))
                .andExpect(jsonPath("$.list[0].id").value(42)).andExpect(jsonPath("$.list[0].fromFlag").value(4))
                .andExpect(jsonPath("$.list[0].createrName").value("王老师"))
                .andExpect(jsonPath("$.list[0].schoolName").value("第一中学"))
                .andExpect(jsonPath("$.list[0].thumbnailPath").value("/thumb/42.png"));
    }

    @Test
    public void hotRangeDownCountsDownloadsPerResource() throws Exception {
        saveResource42();
        // Downloads by two different users give resource 42 a downTimes of 2, and the view is not
        // counted.
        save("j_userlog", log(1, 8, "school_res", "download"), log(2, 7, "school_res", "download"), log(3, 8, "school_res", "view"));
        call("/resourcehome/hot-range-down" + SCHOOL).andExpect(jsonPath("$.totalCount").value(1))
                .andExpect(jsonPath("$.list[0].downTimes").value(2)).andExpect(jsonPath("$.list[0].title").value("勾股定理"))
                .andExpect(jsonPath("$.list[0].createrName").value("王老师"));
    }

    @Test
    public void hotRangeViewCountsViewsPerResource() throws Exception {
        saveResource42();
        // Only the two views count, and the download is left out.
        save("j_userlog", log(1, 8, "school_res", "view"), log(2, 8, "school_res", "view"), log(3, 8, "school_res", "download"));
        call("/resourcehome/hot-range-view" + SCHOOL).andExpect(jsonPath("$.list[0].viewTimes").value(2))
                .andExpect(jsonPath("$.list[0].schoolName").value("第一中学"));
    }

    @Test
    public void studyTopListRanksStudentsByViews() throws Exception {
        // The teacher's view is left out, so student 8 is the only ranked user, with two views.
        save("j_userlog", log(1, 8, "asset", "view"), log(2, 8, "asset", "view"), log(3, 7, "asset", "view"));
        call("/resourcehome/study-top-list" + SCHOOL).andExpect(jsonPath("$.totalCount").value(1))
                .andExpect(jsonPath("$.list[0].userId").value(8)).andExpect(jsonPath("$.list[0].countNumber").value(2))
                .andExpect(jsonPath("$.list[0].fullName").value("李同学")).andExpect(jsonPath("$.list[0].avatar").value("/a/8.png"));
    }

    @Test
    public void uploadTopListRanksUploadersByCreates() throws Exception {
        // Creates count whatever the log type, while the view does not. User 7 ranks first with
        // two, and user 8 follows with one.
        save("j_userlog", log(1, 7, "asset", "create"), log(2, 7, "school_res", "create"), log(3, 8, "asset", "create"),
                log(4, 8, "asset", "view"));
        call("/resourcehome/upload-top-list" + SCHOOL).andExpect(jsonPath("$.totalCount").value(2))
                .andExpect(jsonPath("$.list[0].userId").value(7)).andExpect(jsonPath("$.list[0].countNumber").value(2))
                .andExpect(jsonPath("$.list[0].schoolName").value("第一中学"));
    }

    @Test
    public void schoolTopListAddsViewAndUploadTimesOnlyWithDetailMark() throws Exception {
        save("j_userlog", log(1, 7, "asset", "create"), log(2, 8, "asset", "view"), log(3, 8, "asset", "view"),
                log(4, 8, "asset", "download"));
        // The download is not counted: the total of 3 is one upload plus two views, and without
        // detailMark the parts are null.
        call("/resourcehome/school-top-list" + AREA).andExpect(jsonPath("$.list[0].schoolId").value(100))
                .andExpect(jsonPath("$.list[0].schoolName").value("第一中学"))
                .andExpect(jsonPath("$.list[0].totalTimes").value(3)).andExpect(jsonPath("$.list[0].viewTimes", nullValue()));
        call("/resourcehome/school-top-list" + AREA + "&detailMark=true").andExpect(jsonPath("$.list[0].totalTimes").value(3))
                .andExpect(jsonPath("$.list[0].viewTimes").value(2)).andExpect(jsonPath("$.list[0].uploadTimes").value(1));
    }

    @Test
    public void dynamicListNamesUserRoleSchoolAndOperation() throws Exception {
        // Only record 1, the student's view, appears in the feed. Record 2 is left out.
        save("j_userlog", log(1, 8, "school_res", "view"), log(2, 7, "asset", "create"));
        call("/resourcehome/dynamic-list" + SCHOOL).andExpect(jsonPath("$.totalCount").value(1))
                .andExpect(jsonPath("$.list[0].userFullName").value("李同学")).andExpect(jsonPath("$.list[0].roleName").value("学生"))
                .andExpect(jsonPath("$.list[0].schoolName").value("第一中学")).andExpect(jsonPath("$.list[0].operate").value("浏览了"))
                .andExpect(jsonPath("$.list[0].resTitle").value("勾股定理"));
    }

    @Test
    public void pagesCountFromOneAndCountAllGroupsOrRecords() throws Exception {
        // Users 7, 8 and 9 upload 3, 2 and 1 times. totalCount counts the three users, not the six
        // records, which gives (3 + 1) / 2 = 2 pages, and page 2 holds only user 9.
        save("j_userlog", log(1, 7, "asset", "create"), log(2, 7, "asset", "create"), log(3, 7, "asset", "create"),
                log(4, 8, "asset", "create"), log(5, 8, "asset", "create"), log(6, 9, "asset", "create"));
        call("/resourcehome/upload-top-list" + SCHOOL + "&pageSize=2&currentPage=2").andExpect(jsonPath("$.totalCount").value(3))
                .andExpect(jsonPath("$.pageCount").value(2)).andExpect(jsonPath("$.currentPage").value(2))
                .andExpect(jsonPath("$.list.length()").value(1)).andExpect(jsonPath("$.list[0].userId").value(9));
        saveResource42();
        // Records 1 to 6 are asset logs, so the last-range list holds just these three. Record 7,
        // dated at the epoch, sorts last and sits alone on page 2.
        save("j_userlog", log(7, 7, "school_res", "create").append("createtime", new Date(0)),
                log(8, 7, "school_res", "create").append("objname", "最新"), log(9, 7, "school_res", "create"));
        call("/resourcehome/last-range-resource" + SCHOOL + "&pageSize=2").andExpect(jsonPath("$.totalCount").value(3))
                .andExpect(jsonPath("$.pageCount").value(2)).andExpect(jsonPath("$.list.length()").value(2));
        call("/resourcehome/last-range-resource" + SCHOOL + "&pageSize=2&currentPage=2")
                .andExpect(jsonPath("$.list.length()").value(1)).andExpect(jsonPath("$.list[0].createTime").value("1970-01-01T00:00:00.000+0000"));
    }

    @Test
    public void eachScopeLevelFiltersItsRegionAndAnUnknownScopeIsAnError() throws Exception {
        // Record 1 is school 100 in area 110101. Record 2 is school 200 in area 110102 of the same
        // city and province. Record 3 is school 300, in another province, city and area.
        save("j_userlog", log(1, 8, "asset", "view"),
                log(2, 8, "asset", "view").append("school_id", 200L).append("district_code", "110102"),
                log(3, 8, "asset", "view").append("school_id", 300L).append("district_code", "120101")
                        .append("city_code", "120100").append("province_code", "120000"));
        // Province 110000 holds records 1 and 2. City 120100, area 110102 and school 300 each hold
        // one record.
        call("/resourcehome/range-statis?scopeType=1&scopeId=110000").andExpect(jsonPath("$.viewTimes").value(2));
        call("/resourcehome/range-statis?scopeType=2&scopeId=120100").andExpect(jsonPath("$.viewTimes").value(1));
        call("/resourcehome/range-statis?scopeType=3&scopeId=110102").andExpect(jsonPath("$.viewTimes").value(1));
        call("/resourcehome/range-statis?scopeType=4&scopeId=300").andExpect(jsonPath("$.viewTimes").value(1));
        // Scope type 9 is none of the four levels, so the request fails, and this message sits at
        // the root of the exception.
        assertFails("/resourcehome/range-statis?scopeType=9&scopeId=110000", "错误的区域、学校参数");
    }

    @Test
    public void anUnknownLogTypeIsAnError() throws Exception {
        // bogus is not one of the LogTypeEnum keys, so building the dynamic list fails.
        save("j_userlog", log(1, 8, "bogus", "view"));
        assertFails("/resourcehome/dynamic-list?scopeType=1&scopeId=110000", "无效的资源操作类型logType");
    }
}
