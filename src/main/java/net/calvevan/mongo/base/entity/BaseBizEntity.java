package net.calvevan.mongo.base.entity;

import java.util.Date;

import lombok.Data;

/**
 * Business fields shared by log records: subject, term, class, grade, creator and creation time.
 */
@Data
public class BaseBizEntity {

    private Long subjectId;

    private Long termId;

    private Long classId;

    private Long gradeId;

    private Long createrId;

    private Date createTime;
}
