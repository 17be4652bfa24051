/*
 * Maps documents of the z_districts_resnav MongoDB collection, linking a resource code to a
 * structure code and course id with a flag.
 */
package net.calvevan.resourcehome.entity;

import java.io.Serializable;

import javax.persistence.Id;

import lombok.Data;
import net.calvevan.mongo.base.entity.BaseEntity;
import net.calvevan.mongo.base.service.IDateFieldService;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * 地区资源导航目录关联表
 */
@Data
@Document(collection = DistrictsResNav.TABLE_NAME)
public class DistrictsResNav extends BaseEntity implements Serializable, IDateFieldService {

    public static final String TABLE_NAME = "z_districts_resnav";

    /**
     * Same string as the stored field name of rescode.
     */
    public static final String FIELD_RESCODE = "ResCode";

    /**
     * Long key stored as the document _id.
     */
    @Id
    @Field("_id")
    private Long id;

    @Field("ResCode")
    private String rescode;

    @Field("StructCode")
    private String structcode;

    @Field("SysCourseId")
    private Long syscourseid;

    @Field("Flag")
    private Boolean flag;


    /**
     * Gives null instead of naming a date field.
     */
    @Override
    public String returnDateFieldName() {
        return null;
    }
}
