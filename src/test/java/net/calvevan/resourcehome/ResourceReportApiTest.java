/*
 * Checks the resource-home Excel reports. Each test saves documents, calls an endpoint under
 * /resourcehome/report, follows the file address in the reply to download the workbook, and reads
 * its first sheet with jxl. report does the fetching and parsing, row turns a sheet row into cell
 * text, and districtRes builds resource documents. The assertions pin row numbering, header text,
 * names looked up from codes, and the upload counts each row derives from the saved logs.
 */
package net.calvevan.resourcehome;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.bson.Document;
import org.junit.Test;

public class ResourceReportApiTest extends ApiTestBase {

    private static final String AREA = "?scopeType=3&scopeId=110101";

    /**
     * Calls a report, opens the returned address and reads the workbook found there.
     */
    private Workbook report(String url) throws Exception {
        // The body of the first reply is the address of the written file.
        String address = call(url).andReturn().getResponse().getContentAsString();
        // Keeps the path from /files/ onward, so the second call reaches the test server whatever
        // prefix the address has. An address without /files/ makes indexOf return -1, and
        // substring then throws.
        byte[] xls = call(address.substring(address.indexOf("/files/"))).andReturn().getResponse().getContentAsByteArray();
        return Workbook.getWorkbook(new ByteArrayInputStream(xls));
    }

    private static List<String> row(Sheet sheet, int row) {
        // Reads each cell with getContents, so number cells compare as their text, such as "2".
        return Arrays.stream(sheet.getRow(row)).map(Cell::getContents).collect(Collectors.toList());
    }

    private Document districtRes(long id, String resCode, Date createDT) {
        // FSize 2048 is expected to show as 2.0K (2048 / 1024). Author 7 and scope 3 with id
        // 110101 place the resource in the area AREA asks for, unless ScopeId is replaced.
        return new Document("_id", id).append("ResCode", resCode).append("Title", "资源" + id).append("FSize", "2048")
                .append("FileExt", "ppt").append("AuthorId", 7L).append("CreateDT", createDT).append("Scope", 3)
                .append("ScopeId", "110101");
    }

    @Test
    public void districtResWritesNumberedRowsWithEditionBookAndNodeNames() throws Exception {
        // R3 is moved to area 110102 and must be left out, so the sheet holds a header and two
        // rows. R2 is stamped at the epoch.
        save("z_districts_resource", districtRes(1, "R1", new Date()), districtRes(2, "R2", new Date(0)),
                districtRes(3, "R3", new Date()).append("ScopeId", "110102"));
        // R1 maps to a 12-digit structure code and R2 to a 4-digit one.
        save("z_districts_resnav", new Document("_id", 1L).append("ResCode", "R1").append("StructCode", "010203040506"),
                new Document("_id", 2L).append("ResCode", "R2").append("StructCode", "0102"));
        // Nodes are keyed by tfcode. The 8- and 10-digit prefixes of R1's code name its edition
        // and book, and the full code names its node and gives term 2 and subject 2.
        save("node", new Document("tfcode", "01020304").append("name", "人教版"),
                new Document("tfcode", "0102030405").append("name", "七年级上册"),
                new Document("tfcode", "010203040506").append("name", "第一章").append("termId", 2L).append("subjectId", 2L),
                new Document("tfcode", "0102").append("name", "短节点"));
        Sheet sheet = report("/resourcehome/report/districtRes" + AREA).getSheet(0);
        assertEquals(3, sheet.getRows());
        assertEquals("序号", sheet.getCell(0, 0).getContents());
        List<String> first = row(sheet, 1);
        // R1's first ten columns: number, title, extension, size, then term 初中 and subject 数学 from
        // the node, then edition, book, node name, and 王老师 for author 7.
        assertEquals(Arrays.asList("1", "资源1", "ppt", "2.0K", "初中", "数学", "人教版", "七年级上册", "第一章", "王老师"),
                first.subList(0, 10));
        // R2's code 0102 is shorter than the edition and book prefixes. Those columns (6 and 7)
        // and the term (4) are therefore empty, while the node column (8) still gets 短节点.
        assertEquals(Arrays.asList("2", "资源2", "", "", "", "短节点"), Arrays.asList(row(sheet, 2).get(0), row(sheet, 2).get(1),
                row(sheet, 2).get(6), row(sheet, 2).get(7), row(sheet, 2).get(4), row(sheet, 2).get(8)));
        // new Date(0) is the epoch, and the expected text is that instant in UTC with the
        // yyyy-MM-dd HH:mm:ss pattern.
        assertEquals("1970-01-01 00:00:00", row(sheet, 2).get(10));
    }

    @Test
    public void teacherReportWritesASheetPerSchoolWithEachTeachersCounts() throws Exception {
        // A second teacher (roleId 2) at school 100.
        save("user", new Document("_id", 10L).append("fullName", "赵老师").append("roleId", 2).append("schoolId", 100L));
        // From 7 come two asset creates (one mp4), one school_res and one district_res. There is
        // also one asset create each from 8 and from 10.
        save("j_userlog", log(1, 7, "asset", "create").append("fileExt", "mp4"), log(2, 7, "asset", "create"),
                log(3, 7, "school_res", "create"), log(4, 7, "district_res", "create"), log(5, 8, "asset", "create"),
                log(6, 10, "asset", "create").append("roleId", 2L));
        Sheet sheet = report("/resourcehome/report/teacher" + AREA).getSheet(0);
        assertEquals("第一中学", sheet.getName());
        // 王老师's counts: 2 asset uploads, 1 of them mp4, then 1 each for the school_res and
        // district_res uploads.
        assertEquals(Arrays.asList("1", "王老师", "第一中学", "数学", "2", "1", "1", "1"), row(sheet, 1));
        // 赵老师 has one asset upload and no subject, so the subject cell is empty.
        assertEquals(Arrays.asList("2", "赵老师", "第一中学", "", "1", "0", "0", "0"), row(sheet, 2));
        // A header plus two teachers, so the create from 8 gives no row.
        assertEquals(3, sheet.getRows());
    }

    @Test
    public void subjectReportWritesEachSubjectsCountsAndNamesUnknownSubjectsById() throws Exception {
        // Math (2) gets an mp4 asset create and a school_res create; subject 5 gets one plain
        // asset create.
        save("j_userlog", log(1, 7, "asset", "create").append("subjectId", 2L).append("fileExt", "mp4"),
                log(2, 7, "school_res", "create").append("subjectId", 2L), log(3, 7, "asset", "create").append("subjectId", 5L));
        // scopeType 4 with id 100 limits the report to one school.
        Sheet sheet = report("/resourcehome/report/subject?scopeType=4&scopeId=100").getSheet(0);
        // The columns after the name are asset uploads, the mp4 ones, district_res (none here) and
        // school_res.
        assertEquals(Arrays.asList("1", "数学", "1", "1", "0", "1"), row(sheet, 1));
        // Subject 5 is labeled 学科5, built from its id.
        assertEquals(Arrays.asList("2", "学科5", "1", "0", "0", "0"), row(sheet, 2));
    }

    @Test
    public void schoolReportWritesANumberedNamedRowForEachSchoolOfTheArea() throws Exception {
        save("organization", new Document("_id", 101L).append("name", "第二中学").append("areaCode", "110101"));
        // The expected rows count logs without school_id under 第一中学. Three creates name school
        // 101.
        save("j_userlog", log(1, 7, "asset", "create").append("fileExt", "mp4"), log(2, 7, "school_res", "create"),
                log(3, 7, "school_res", "create"), log(4, 8, "asset", "create"),
                log(5, 7, "asset", "create").append("fileExt", "mp4").append("school_id", 101L),
                log(6, 7, "asset", "create").append("school_id", 101L), log(7, 7, "district_res", "create").append("school_id", 101L));
        Sheet sheet = report("/resourcehome/report/school" + AREA).getSheet(0);
        // The sheet name starts with the area's name, 东城区, followed by 学校.
        assertEquals(true, sheet.getName().startsWith("东城区学校"));
        // For 第一中学: 1 asset upload (the create from 8 is not counted), 2 school_res and 1 mp4.
        assertEquals(Arrays.asList("1", "第一中学", "1", "2", "1"), row(sheet, 1));
        // For 第二中学: 2 asset uploads, no school_res and 1 mp4. Its district_res create shows in
        // none of these columns.
        assertEquals(Arrays.asList("2", "第二中学", "2", "0", "1"), row(sheet, 2));
        // A header plus exactly the two schools of the area.
        assertEquals(3, sheet.getRows());
    }
}
