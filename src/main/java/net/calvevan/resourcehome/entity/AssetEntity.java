/*
 * Maps one asset record to a document in the MongoDB collection z_asset through Spring Data
 * mapping. Each field's @Field value gives its document key, and most fields also carry a matching
 * JPA @Column name. Lombok @Data generates the accessors. Through IDateFieldService the entity
 * reports CreateTime as its date field, which is the key the createtime field is stored under.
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

@Document(collection = "z_asset")
@Data
public class AssetEntity extends BaseEntity implements Serializable,IDateFieldService {
    public static final String FIELD_CREATETIME = "CreateTime";

    @Id
    @Field("_id")
    private Long id;
    @Field("id")
    private Long appendId;
    @Column(name = "ResourceId")
    @Field("ResourceId")
    private String resourceid;
    @Column(name = "TypeId")
    @Field("TypeId")
    private Long typeid;
    @Column(name = "UserId")
    @Field("UserId")
    private Long userid;
    @Column(name = "CreateTime")
    @Field("CreateTime")
    private Date createtime;
    @Column(name = "UpdateTime")
    @Field("UpdateTime")
    private Date updatetime;
    @Column(name = "FileType")
    @Field("FileType")
    private String filetype;
    @Column(name = "IsIssue")
    @Field("IsIssue")
    private Boolean isissue;
    @Column(name = "Notes")
    @Field("Notes")
    private String notes;
    @Column(name = "Name")
    @Field("Name")
    private String name;
    @Column(name = "AssetPath")
    @Field("AssetPath")
    private String assetpath;
    @Column(name = "AssetDesc")
    @Field("AssetDesc")
    private String assetdesc;
    /**
     * MongoDB keys are case-sensitive, so queries must use this exact spelling, keyWord, which is
     * cased differently from the other keys.
     */
    @Column(name = "keyWord")
    @Field("keyWord")
    private String keyword;
    @Column(name = "FileName")
    @Field("FileName")
    private String filename;
    @Column(name = "FilePath")
    @Field("FilePath")
    private String filepath;
    @Column(name = "IsSysRes")
    @Field("IsSysRes")
    private Boolean issysres;
    @Column(name = "Attachement")
    @Field("Attachement")
    private String attachement;
    @Column(name = "AttachPath")
    @Field("AttachPath")
    private String attachpath;
    @Column(name = "AssetSize")
    @Field("AssetSize")
    private String assetsize;
    @Column(name = "CheckTime")
    @Field("CheckTime")
    private Date checktime;
    @Column(name = "CheckMan")
    @Field("CheckMan")
    private String checkman;
    @Column(name = "CheckFlag")
    @Field("CheckFlag")
    private Boolean checkflag;
    @Column(name = "StuState")
    @Field("StuState")
    private Boolean stustate;
    @Column(name = "Flag")
    @Field("Flag")
    private Boolean flag;
    @Column(name = "FileCode")
    @Field("FileCode")
    private String filecode;
    private String format;
    @Column(name = "IsWjb")
    @Field("IsWjb")
    private Boolean iswjb;
    @Column(name = "WjbName")
    @Field("WjbName")
    private String wjbname;
    @Column(name = "IsLocal")
    @Field("IsLocal")
    private Integer islocal;
    /**
     * This field is unannotated, so it is stored under its Java name, iscourseware.
     */
    private Boolean iscourseware;
    @Column(name = "IsFinished")
    @Field("IsFinished")
    private Integer isfinished;
    @Column(name = "unifyTypeId")
    @Field("unifyTypeId")
    private Integer unifytypeid;
    /**
     * From here several keys use snake_case, so queries must match each annotation's exact
     * spelling rather than the Java field name.
     */
    @Column(name = "recommend_type_id")
    @Field("recommend_type_id")
    private Integer recommendTypeId;
    @Column(name = "Content")
    @Field("Content")
    private String content;
    @Column(name = "res_time")
    @Field("res_time")
    private String resTime;
    @Column(name = "share_mark")
    @Field("share_mark")
    private Integer shareMark;
    @Column(name = "subject_id")
    @Field("subject_id")
    private Long subjectId;
    @Column(name = "micro_lecture_type")
    @Field("micro_lecture_type")
    private Integer microLectureType;
    /**
     * The key keeps this irregular casing, schooLId, so lookups must match it exactly.
     */
    @Column(name = "schooLId")
    @Field("schooLId")
    private Long schooLId;
    @Column(name = "areaCode")
    @Field("areaCode")
    private String areaCode;
    @Column(name = "areaAuditMark")
    @Field("areaAuditMark")
    private Integer areaAuditMark;




    /**
     * Returns the constant rather than a literal, so the reported name always equals the
     * createtime mapping key.
     */
    @Override
    public String returnDateFieldName() {
        return FIELD_CREATETIME;
    }

}
