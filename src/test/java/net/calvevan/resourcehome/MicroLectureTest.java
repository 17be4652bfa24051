/*
 * Calls the user log service directly, not over HTTP, to check the micro-lecture queries for
 * create records, view records and the dynamic feed. Each test inserts records that differ from a
 * qualifying one in a single respect, such as log type, file extension, user or school. It then
 * checks which records come back.
 */
package net.calvevan.resourcehome;

import static org.junit.Assert.assertEquals;

import com.we.base.common.param.ScopeDateRangeParam;

import java.util.List;

import net.calvevan.resourcehome.dto.DynamicDto;
import net.calvevan.resourcehome.dto.JUserLogDto;
import net.calvevan.resourcehome.service.base.IUserLogMongoService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class MicroLectureTest extends ApiTestBase {
    @Autowired
    IUserLogMongoService userLogMongoService;

    /**
     * Limits the scope to school 100 and sets no date range.
     */
    private ScopeDateRangeParam school100() {
        ScopeDateRangeParam param = new ScopeDateRangeParam();
        param.setSchoolId(100L);
        return param;
    }

    @Test
    public void createRecordsAreTeachersVideoAssetUploads() {
        // Only record 1 qualifies: record 2 is a doc file, record 3 is a school resource log, and
        // record 4 belongs to school 200.
        save("j_userlog", log(1, 7, "asset", "create").append("fileExt", "mp4").append("gradeClass", 9).append("subjectId", 2L),
                log(2, 7, "asset", "create").append("fileExt", "doc").append("gradeClass", 9),
                log(3, 7, "school_res", "create").append("fileExt", "mp4").append("gradeClass", 9),
                log(4, 7, "asset", "create").append("fileExt", "mp4").append("gradeClass", 9).append("school_id", 200L));
        List<JUserLogDto> records = userLogMongoService.queryMicrolectureCreateRecord(school100());
        assertEquals(1, records.size());
        // The log's gradeClass comes back as gradeId and its userId as createrId.
        assertEquals(Long.valueOf(9), records.get(0).getGradeId());
        assertEquals(Long.valueOf(7), records.get(0).getCreaterId());
        assertEquals(Long.valueOf(2), records.get(0).getSubjectId());
    }

    @Test
    public void viewRecordsAreStudentsVideoViewsOfAssetsAndSharedResources() {
        // Records 1 and 2 qualify: student 8 viewed an asset as mp4 and a shared resource as flv.
        // Record 3 is a school resource, and record 4 was viewed by teacher 7.
        save("j_userlog", log(1, 8, "asset", "view").append("fileExt", "mp4").append("gradeClass", 9),
                log(2, 8, "share_res", "view").append("fileExt", "flv").append("gradeClass", 9),
                log(3, 8, "school_res", "view").append("fileExt", "mp4").append("gradeClass", 9),
                log(4, 7, "asset", "view").append("fileExt", "mp4").append("gradeClass", 9));
        ScopeDateRangeParam param = school100();
        // Code 1 limits the views to today, and every record made by log falls on today.
        param.setDateRange(1);
        assertEquals(2, userLogMongoService.queryMicrolectureViewRecord(param).size());
    }

    @Test
    public void dynamicFromMicroLectureDescribesTheNewestVideoUploads() {
        // Record 1 is dated at the epoch and record 3 is a doc file, so only record 2 comes back.
        save("j_userlog", log(1, 7, "asset", "create").append("fileExt", "mp4").append("objname", "旧课")
                        .append("createtime", new java.util.Date(0)),
                log(2, 7, "asset", "create").append("fileExt", "mp4").append("objname", "新课"),
                log(3, 7, "asset", "create").append("fileExt", "doc"));
        List<DynamicDto> dynamics = userLogMongoService.queryDynamicFromMicroLecture(100L, 1);
        assertEquals(1, dynamics.size());
        // The description names the lecture by the record's objname, which here is the newer
        // title.
        assertEquals("录制了微课《新课》", dynamics.get(0).getOperateDesc());
        assertEquals("教师", dynamics.get(0).getRoleName());
    }
}
