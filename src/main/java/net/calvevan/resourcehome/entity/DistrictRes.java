/*
 * Maps one stored district resource record, giving each field both its stored key through @Field
 * and a JPA column name through @Column. Through IDateFieldService it reports CreateDT as its date
 * key, so date-range criteria built for this entity filter on that key. Its region, school and
 * time fields come from BaseEntity.
 */
package net.calvevan.resourcehome.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;

import lombok.Data;
import net.calvevan.mongo.base.entity.BaseEntity;
import net.calvevan.mongo.base.service.IDateFieldService;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * 区域资源; joined to z_districts_resnav by ResCode.
 */
@Document(collection = "z_districts_resource")
@Data
public class DistrictRes extends BaseEntity implements Serializable, IDateFieldService {
    public static final String FIELD_CREATEDT = "CreateDT";

    @Id
    @Field("_id")
    private Long id;
    @Column(name = "ResCode")
    @Field("ResCode")
    private String rescode;
    @Column(name = "Title")
    @Field("Title")
    private String title;
    @Column(name = "FSize")
    @Field("FSize")
    private String fsize;
    @Column(name = "FileExt")
    @Field("FileExt")
    private String fileext;
    @Column(name = "AuthorId")
    @Field("AuthorId")
    private Long authorid;
    @Column(name = "CreateDT")
    @Field("CreateDT")
    private Date createdt;
    @Column(name = "Scope")
    @Field("Scope")
    private Integer scope;
    @Column(name = "ScopeId")
    @Field("ScopeId")
    private String scopeid;

    @Override
    public String returnDateFieldName() {
        return FIELD_CREATEDT;
    }
}
