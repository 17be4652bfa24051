package net.calvevan.resourcehome.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class DistrictReportDto implements Serializable {

    /**
     * Row index shown in the first report column.
     */
    int idx; //序号
    String title; //资源名称
    String size; // 大小
    String fileExt; //后缀 格式
    Date createDT; //创建时间
    long authorId;  //上传人
    String nodeCode; // 节点码值

    String termName;
    String subjectName;
    String editionName;
    String bookName;
    String nodeName;
    String createrName;  //用户名称
    /**
     * Formatted upload time for the report, separate from the raw createDT.
     */
    String createTime; //上传时间
}
