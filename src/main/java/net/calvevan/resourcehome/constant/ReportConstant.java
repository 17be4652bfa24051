/*
 * Groups the error messages, type labels and report header rows used to build resource, teacher,
 * subject and school reports.
 */
package net.calvevan.resourcehome.constant;

public class ReportConstant {

    /**
     * Error texts reject an invalid school id or area code.
     */
    public static final String ERR_SCHOOLID = "错误的学校id";

    public static final String ERR_AREACODE = "错误的地区编码";

    public static final String RESOURCE = "资源";

    public static final String TEACHER = "教师";

    public static final String SUBJECT = "学科";

    public static final String SCHOOL = "学校";


    /**
     * Every header array starts with a sequence-number column. The school headers list four count
     * columns and omit the district-resource count that the teacher and subject headers include.
     */
    public static final String[] DIS_REPORT_HEADS =
            new String[]{"序号", "资源名称", "格式", "大小", "学段", "学科" ,"版本","教材","章节","上传人","上传时间"};

    public static final String[] TEACHER_REPORT_HEADS = new String[]{"序号","教师姓名","所在学校","任教学科","上传资源数量","校本资源数量",
            "区本资源数量","上传微课数量"};

    public static final String[] SUBJECT_REPORT_HEADS = new String[]{"序号","学科","上传资源数量","校本资源数量",
            "区本资源数量","上传微课数量"};

    public static final String[] SCHOOL_REPORT_HEADS = new String[]{"序号","学校名称","上传资源数量","校本资源数量",
            "上传微课数量"};
}
