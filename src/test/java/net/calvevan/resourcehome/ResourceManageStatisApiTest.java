/*
 * Checks the resource-home management statistics endpoints. Each test saves log documents into
 * j_userlog, plus user or organization records where needed, then calls one endpoint under
 * /resourcehome/manage with a scope query and matches fields of the JSON reply. The expected
 * numbers show which logs each statistic counts: by operation, resource kind, file extension,
 * grade, subject, term and hour. The tests build on the records that ApiTestBase's save, call and
 * log give them.
 */
package net.calvevan.resourcehome;

import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.bson.Document;
import org.junit.Test;

public class ResourceManageStatisApiTest extends ApiTestBase {

    /**
     * Scope type 3 with id 110101, appended to every request here except participation-rate, which
     * asks for type 2 and 110100.
     */
    private static final String AREA = "?scopeType=3&scopeId=110101";

    @Test
    public void rangeStatisCountsViewsDownloadsCollectsAndAreaUploads() throws Exception {
        // From second argument 8 come three asset logs, one each of view, download and collect.
        // From 7 come three creates: two district_res, one of them with fileExt mp4, and one
        // school_res.
        save("j_userlog", log(1, 8, "asset", "view"), log(2, 8, "asset", "download"), log(3, 8, "asset", "collect"),
                log(4, 7, "district_res", "create").append("fileExt", "mp4"), log(5, 7, "district_res", "create"),
                log(6, 7, "school_res", "create"));
        // View, download and collect each count 1. rangeTimes 2 takes only the two district_res
        // creates and leaves out the school_res one, and rangeVideoTimes 1 is the mp4 among them.
        call("/resourcehome/manage/range-statis" + AREA).andExpect(jsonPath("$.viewTimes").value(1))
                .andExpect(jsonPath("$.downloadTimes").value(1)).andExpect(jsonPath("$.collectTimes").value(1))
                .andExpect(jsonPath("$.rangeTimes").value(2)).andExpect(jsonPath("$.rangeVideoTimes").value(1));
    }

    @Test
    public void participationRateSetsActiveUsersClassesAndSchoolsAgainstTheDirectory() throws Exception {
        // A student (roleId 1) at school 100 that no log below names, so it raises studentTotal
        // but not studentCount.
        save("user", new Document("_id", 9L).append("roleId", 1).append("schoolId", 100L));
        // A school in area 110102, which counts inside city scope 110100, so schoolTotal is 2
        // while only one school is active.
        save("organization", new Document("_id", 200L).append("name", "第二中学").append("areaCode", "110102"));
        // All three logs carry class 500. The two views from 8 must count as one active student.
        save("j_userlog", log(1, 8, "asset", "view").append("classId", 500L), log(2, 8, "asset", "view").append("classId", 500L),
                log(3, 7, "asset", "create").append("classId", 500L));
        // studentRate 50.0 is 1 of 2 students times 100. classCount 1 is class 500 counted once
        // across three logs, and schoolRate 50.0 is 1 of 2 schools.
        call("/resourcehome/manage/participation-rate?scopeType=2&scopeId=110100").andExpect(jsonPath("$.studentCount").value(1))
                .andExpect(jsonPath("$.studentTotal").value(2)).andExpect(jsonPath("$.studentRate").value(50.0))
                .andExpect(jsonPath("$.teacherRate").value(100.0)).andExpect(jsonPath("$.classCount").value(1))
                .andExpect(jsonPath("$.classTotal").value(1)).andExpect(jsonPath("$.schoolCount").value(1))
                .andExpect(jsonPath("$.schoolTotal").value(2)).andExpect(jsonPath("$.schoolRate").value(50.0));
    }

    @Test
    public void uploadDistributionSharesUploadsByGradeAndSubject() throws Exception {
        // Four creates from 7 and one view from 8. Grade 9 has three creates (subjects 2, 2 and
        // 3); grade 7 has one create with no subject, plus the view.
        save("j_userlog", log(1, 7, "asset", "create").append("gradeClass", 9).append("subjectId", 2L),
                log(2, 7, "asset", "create").append("gradeClass", 9).append("subjectId", 2L),
                log(3, 7, "asset", "create").append("gradeClass", 9).append("subjectId", 3L),
                log(4, 7, "asset", "create").append("gradeClass", 7), log(5, 8, "asset", "view").append("gradeClass", 7));
        // Only creates count: grade 9 gets 3 of 4 = 75.0 and grade 7 gets 1 of 4 = 25.0, with the
        // view left out. Subject shares divide by the three creates that carry a subject, so math
        // (2) gets 2 of 3 = 66.67, rounded to two places.
        call("/resourcehome/manage/upload-distribution" + AREA).andExpect(jsonPath("$.gradeList.length()").value(2))
                .andExpect(jsonPath("$.gradeList[0].gradeName").value("初三")).andExpect(jsonPath("$.gradeList[0].rate").value(75.0))
                .andExpect(jsonPath("$.gradeList[1].gradeName").value("初一")).andExpect(jsonPath("$.gradeList[1].rate").value(25.0))
                .andExpect(jsonPath("$.subjectList.length()").value(2))
                .andExpect(jsonPath("$.subjectList[1].subjectName").value("数学"))
                .andExpect(jsonPath("$.subjectList[1].rate").value(66.67));
    }

    @Test
    public void viewDistributionSharesViewsByGradeAndSubject() throws Exception {
        // A view for grade 3 and subject 1, and a create for grade 9 and subject 2; only the view
        // should appear.
        save("j_userlog", log(1, 8, "asset", "view").append("gradeClass", 3).append("subjectId", 1L),
                log(2, 7, "asset", "create").append("gradeClass", 9).append("subjectId", 2L));
        // The single view gives 100.0 to 三年级, grade 3's name, and subject 1 shows as 语文.
        call("/resourcehome/manage/view-distribution" + AREA).andExpect(jsonPath("$.gradeList.length()").value(1))
                .andExpect(jsonPath("$.gradeList[0].gradeName").value("三年级")).andExpect(jsonPath("$.gradeList[0].rate").value(100.0))
                .andExpect(jsonPath("$.subjectList[0].subjectName").value("语文"));
    }

    @Test
    public void viewHourDistributionPadsTwentyFourHoursAndNamesEachRowByItsGrade() throws Exception {
        // One view in hour 15 for grade 9 and two views in hour 9 for grade 3.
        save("j_userlog", log(1, 8, "asset", "view").append("gradeClass", 9).append("hour_value", 15),
                log(2, 8, "asset", "view").append("gradeClass", 3).append("hour_value", 9),
                log(3, 8, "asset", "view").append("gradeClass", 3).append("hour_value", 9));
        // The reply has 24 entries, one per hour and in hour order. Hour 9's grade-3 row counts 2,
        // and hour 0, which has no views, keeps its hourValue but has a null list.
        call("/resourcehome/manage/view-hour-distribution" + AREA).andExpect(jsonPath("$.length()").value(24))
                .andExpect(jsonPath("$[15].hourValue").value(15)).andExpect(jsonPath("$[15].list[0].gradeClass").value(9))
                .andExpect(jsonPath("$[15].list[0].gradeName").value("初三"))
                .andExpect(jsonPath("$[9].list[0].gradeName").value("三年级")).andExpect(jsonPath("$[9].list[0].countNumber").value(2))
                .andExpect(jsonPath("$[0].hourValue").value(0)).andExpect(jsonPath("$[0].list", nullValue()));
    }

    @Test
    public void termViewHourDistributionGroupsEachHourByTerm() throws Exception {
        // Two views in hour 8, one under termId 2 and one under termId 9.
        save("j_userlog", log(1, 8, "asset", "view").append("termId", 2L).append("hour_value", 8),
                log(2, 8, "asset", "view").append("termId", 9L).append("hour_value", 8));
        // Hour 8 lists one term, 初中 for termId 2, so the termId 9 view adds no row. This endpoint
        // fills listTerm and leaves list null, and hour 23, with no views, has a null listTerm.
        call("/resourcehome/manage/term-view-hour-distribution" + AREA).andExpect(jsonPath("$.length()").value(24))
                .andExpect(jsonPath("$[8].listTerm.length()").value(1)).andExpect(jsonPath("$[8].listTerm[0].termName").value("初中"))
                .andExpect(jsonPath("$[8].list", nullValue())).andExpect(jsonPath("$[23].listTerm", nullValue()));
    }
}
