/*
 * Describes one activity entry: who acted, their role, school, class and subject, the operation on
 * which resource, and when.
 */
package net.calvevan.resourcehome.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class DynamicDto implements Serializable
{

    private Date createTime;       //创建时间
    private String roleName;        //用户角色名
    private String userFullName;   //用户名
    private String userAvatar;     //用户头像
    private String  schoolName;    //用户学校名称；
    private String operate;        //操作类型；
    private String resTitle;       //资源标题
    private String operateDesc;    //操作描述
    private Long roleId;           //用户角色id

    /**
     * The boxed ids may be null.
     */
    private Long userId;           //用户id
    private String subjectName; //学科名称
    private String className;   //班级名称
}
