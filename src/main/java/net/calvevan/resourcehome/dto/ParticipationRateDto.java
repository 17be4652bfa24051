/*
 * Bundles participation figures for teachers, students, classes and schools, giving a rate, a
 * participant count and a total for each.
 */
package net.calvevan.resourcehome.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * Nothing here derives a rate from its count and total, so callers must fill all three, and unset
 * fields stay zero.
 */
@Data
public class ParticipationRateDto implements Serializable {

    /**
     * 老师参与率
     */
    public double teacherRate;

    /**
     * 学生参与率
     */
    public double studentRate;

    /**
     * 班级参与率
     */
    public double classRate;

    /**
     * 学校参与率
     */
    public double schoolRate;

    /**
     * 老师参与数
     */
    public long teacherCount;

    /**
     * 学生参与数
     */
    public long studentCount;

    /**
     * 班级参与数
     */
    public long classCount;

    /**
     * 学校参与数
     */
    public long schoolCount;

    /**
     * 老师总数
     */
    public int teacherTotal;

    /**
     * 学生总数
     */
    public int studentTotal;

    /**
     * 班级总数
     */
    public int classTotal;

    /**
     * 学校总数
     */
    public int schoolTotal;
}
