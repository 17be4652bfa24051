/*
 * Maps one user activity log record to a MongoDB document in the "j_userlog" collection, where
 * each record ties a user to an object, subject, class, term and device source. The public FIELD_
 * constants give the stored document keys so that query code can refer to them by name. Plain
 * getters and setters carry the values, and returnDateFieldName reports "createtime" as the key of
 * the record's date. equals, hashCode and toString all work over the same 22 properties in the
 * same order.
 */
package net.calvevan.resourcehome.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Id;

import net.calvevan.mongo.base.entity.BaseEntity;
import net.calvevan.mongo.base.service.IDateFieldService;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * The collection name here must match TABLE_NAME; code that queries by TABLE_NAME reaches this
 * mapping only while the two strings are the same.
 */
@Document(collection = "j_userlog")
public class JUserlog extends BaseEntity implements Serializable, IDateFieldService {
    public static final String TABLE_NAME = "j_userlog";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_USERID = "userId";
    public static final String FIELD_OBJID = "objId";
    public static final String FIELD_FROMTYPE = "fromType";
    public static final String FIELD_SUBJECTID = "subjectId";
    /**
     * The stored key is all lowercase ("createtime") while the Java property is createTime, so a
     * query must use this constant and not the property name.
     */
    public static final String FIELD_CREATETIME = "createtime";
    public static final String FIELD_CLASSID = "classId";
    private static final String FIELD_ROLEID = "roleId";
    public static final String FIELD_FILEEXT = "fileExt";
    /**
     * These keys use underscore names, unlike the camel-case keys above; a query must use the
     * exact spelling given here.
     */
    public static final String FIELD_PROVINCECODE = "province_code";
    public static final String FIELD_CITYCODE = "city_code";
    public static final String FIELD_AREACODE = "district_code";
    public static final String FIELD_SCHOOLID = "school_id";
    public static final String FIELD_OPERTYPECODE = "opertypecode";
    public static final String FIELD_LOGTYPECODE = "logtypecode";
    public static final String FIELD_GRADECLASS = "gradeClass";
    public static final String FIELD_TERMID = "termId";
    /**
     * FIELD_HOURVALUE is the underscored form "hour_value" and NAME_HOURVALUE the camel-case form
     * "hourValue". The two spellings are not interchangeable as document keys.
     */
    public static final String FIELD_HOURVALUE = "hour_value";
    public static final String NAME_HOURVALUE = "hourValue";
    //	-- NAME: 主键id，不自动生成
    @Id
    @Field(FIELD_ID)
    private Long id;
    //	  -- NAME: 日志表主键id
    @Field("id")
    private Long appendId;
    //	  -- NAME: 用户id
    @Field(FIELD_USERID)
    private Long userId;
    //	  -- NAME: 日志类型
    @Field(FIELD_LOGTYPECODE)
    private String logtypecode;
    //	  -- NAME: 操作类型
    @Field(FIELD_OPERTYPECODE)
    private String opertypecode;
    //	 name(关联:g_chapter(章名),j_userlog(请求url名称),g_resource(资源名称),r_server(服务器ip))
    private String objname;
    //	 objid(关联:g_chapter._id(章id),g_resource._id(资源id))
    @Field(FIELD_OBJID)
    private Long objid;
    //	 创建时间
    @Field(FIELD_CREATETIME)
    private Date createTime;
    //	 subject_id 学科id(关联:g_subject)
    @Field(FIELD_SUBJECTID)
    private Long subjectId;
    //	 时长
    private String duration;
    //	 是否下载(1:下载)
    private Boolean downflag;
    //	 做题数
    private Integer alltestnum;
    //	 做对题数
    private Integer corrtestnum;
    //	 验证码 
    private Boolean flag;
    //	 备课机标志(0未登录,1已登录 )
    @Field("isFlag")
    private Integer isflag;
    //	 来自(0备课机1学生pad)
    @Field(FIELD_FROMTYPE)
    private Integer fromType;
    //	 term_id(关联:t_term)
    @Field(FIELD_TERMID)
    private Long termId;
    //	 年级班级
    @Field(FIELD_GRADECLASS)
    private Integer gradeClass;
    //	 年级
    @Field("grade")
    private Integer grade;
    //	 角色id
    @Field(FIELD_ROLEID)
    private Long roleId;
    //	 文件格式
    @Field(FIELD_FILEEXT)
    private String fileExt;
    //	 班级id(关联:t_class)
    @Field(FIELD_CLASSID)
    private Long classId;

    public String returnDateFieldName() {
        return FIELD_CREATETIME;
    }

    /**
     * Getters return the boxed values as held, so any of them can return null for a document that
     * lacks the key; unboxing the result without a check would throw NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public Long getAppendId() {
        return this.appendId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getLogtypecode() {
        return this.logtypecode;
    }

    public String getOpertypecode() {
        return this.opertypecode;
    }

    public String getObjname() {
        return this.objname;
    }

    public Long getObjid() {
        return this.objid;
    }

    /**
     * Returns the stored Date reference itself. Changing it through the returned object changes
     * this entity, including its equals and hashCode results.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public Long getSubjectId() {
        return this.subjectId;
    }

    public String getDuration() {
        return this.duration;
    }

    /**
     * Boolean wrapper: a document with no "downflag" key gives null here, not false.
     */
    public Boolean getDownflag() {
        return this.downflag;
    }

    public Integer getAlltestnum() {
        return this.alltestnum;
    }

    public Integer getCorrtestnum() {
        return this.corrtestnum;
    }

    public Boolean getFlag() {
        return this.flag;
    }

    /**
     * Held under the stored key "isFlag", which differs in case from the property isflag.
     */
    public Integer getIsflag() {
        return this.isflag;
    }

    public Integer getFromType() {
        return this.fromType;
    }

    public Long getTermId() {
        return this.termId;
    }

    public Integer getGradeClass() {
        return this.gradeClass;
    }

    public Integer getGrade() {
        return this.grade;
    }

    public Long getRoleId() {
        return this.roleId;
    }

    public String getFileExt() {
        return this.fileExt;
    }

    public Long getClassId() {
        return this.classId;
    }

    /**
     * Setters assign with no check, so null, negative or out-of-range codes pass through as given.
     * The id is not generated here, so a caller must set it before saving.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setAppendId(Long appendId) {
        this.appendId = appendId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setLogtypecode(String logtypecode) {
        this.logtypecode = logtypecode;
    }

    public void setOpertypecode(String opertypecode) {
        this.opertypecode = opertypecode;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public void setObjid(Long objid) {
        this.objid = objid;
    }

    /**
     * Keeps the given Date reference without copying it. Mutating that Date later changes this
     * record, and it also changes the hash of an entity already placed in a hash-based collection.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDownflag(Boolean downflag) {
        this.downflag = downflag;
    }

    public void setAlltestnum(Integer alltestnum) {
        this.alltestnum = alltestnum;
    }

    public void setCorrtestnum(Integer corrtestnum) {
        this.corrtestnum = corrtestnum;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setIsflag(Integer isflag) {
        this.isflag = isflag;
    }

    public void setFromType(Integer fromType) {
        this.fromType = fromType;
    }

    public void setTermId(Long termId) {
        this.termId = termId;
    }

    public void setGradeClass(Integer gradeClass) {
        this.gradeClass = gradeClass;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    /**
     * Two logs are equal only when every one of the 22 properties matches, with null equal only to
     * null. The superclass equals is never called, so BaseEntity state does not affect the result.
     * createTime is compared with Date.equals, which compares millisecond values.
     */
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof JUserlog))
            return false;
        JUserlog other = (JUserlog) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // keeps the relation symmetric. Dropping this check would let a base instance equal a
        // subclass instance while the reverse comparison fails.
        if (!other.canEqual(this))
            return false;
        Object this$id = getId();
        Object other$id = other.getId();
        // Null-safe comparison, repeated for each property below: if this side is null the other
        // must be null too, and otherwise equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id))
            return false;
        Object this$appendId = getAppendId();
        Object other$appendId = other.getAppendId();
        if (this$appendId == null ? other$appendId != null : !this$appendId.equals(other$appendId))
            return false;
        Object this$userId = getUserId();
        Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId))
            return false;
        Object this$logtypecode = getLogtypecode();
        Object other$logtypecode = other.getLogtypecode();
        if (this$logtypecode == null ? other$logtypecode != null : !this$logtypecode.equals(other$logtypecode))
            return false;
        Object this$opertypecode = getOpertypecode();
        Object other$opertypecode = other.getOpertypecode();
        if (this$opertypecode == null ? other$opertypecode != null : !this$opertypecode.equals(other$opertypecode))
            return false;
        Object this$objname = getObjname();
        Object other$objname = other.getObjname();
        if (this$objname == null ? other$objname != null : !this$objname.equals(other$objname))
            return false;
        Object this$objid = getObjid();
        Object other$objid = other.getObjid();
        if (this$objid == null ? other$objid != null : !this$objid.equals(other$objid))
            return false;
        Object this$createTime = getCreateTime();
        Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        Object this$subjectId = getSubjectId();
        Object other$subjectId = other.getSubjectId();
        if (this$subjectId == null ? other$subjectId != null : !this$subjectId.equals(other$subjectId))
            return false;
        Object this$duration = getDuration();
        Object other$duration = other.getDuration();
        if (this$duration == null ? other$duration != null : !this$duration.equals(other$duration))
            return false;
        Object this$downflag = getDownflag();
        Object other$downflag = other.getDownflag();
        if (this$downflag == null ? other$downflag != null : !this$downflag.equals(other$downflag))
            return false;
        Object this$alltestnum = getAlltestnum();
        Object other$alltestnum = other.getAlltestnum();
        if (this$alltestnum == null ? other$alltestnum != null : !this$alltestnum.equals(other$alltestnum))
            return false;
        Object this$corrtestnum = getCorrtestnum();
        Object other$corrtestnum = other.getCorrtestnum();
        if (this$corrtestnum == null ? other$corrtestnum != null : !this$corrtestnum.equals(other$corrtestnum))
            return false;
        Object this$flag = getFlag();
        Object other$flag = other.getFlag();
        if (this$flag == null ? other$flag != null : !this$flag.equals(other$flag))
            return false;
        Object this$isflag = getIsflag();
        Object other$isflag = other.getIsflag();
        if (this$isflag == null ? other$isflag != null : !this$isflag.equals(other$isflag))
            return false;
        Object this$fromType = getFromType();
        Object other$fromType = other.getFromType();
        if (this$fromType == null ? other$fromType != null : !this$fromType.equals(other$fromType))
            return false;
        Object this$termId = getTermId();
        Object other$termId = other.getTermId();
        if (this$termId == null ? other$termId != null : !this$termId.equals(other$termId))
            return false;
        Object this$gradeClass = getGradeClass();
        Object other$gradeClass = other.getGradeClass();
        if (this$gradeClass == null ? other$gradeClass != null : !this$gradeClass.equals(other$gradeClass))
            return false;
        Object this$grade = getGrade();
        Object other$grade = other.getGrade();
        if (this$grade == null ? other$grade != null : !this$grade.equals(other$grade))
            return false;
        Object this$roleId = getRoleId();
        Object other$roleId = other.getRoleId();
        if (this$roleId == null ? other$roleId != null : !this$roleId.equals(other$roleId))
            return false;
        Object this$fileExt = getFileExt();
        Object other$fileExt = other.getFileExt();
        if (this$fileExt == null ? other$fileExt != null : !this$fileExt.equals(other$fileExt))
            return false;
        Object this$classId = getClassId();
        Object other$classId = other.getClassId();
        // The last property's result is returned directly. The record is equal only if all the
        // earlier checks passed and classId also matches.
        return !(this$classId == null ? other$classId != null : !this$classId.equals(other$classId));
    }

    /**
     * Accepts any JUserlog, including subclasses. A subclass that adds state would override this
     * to narrow what counts as equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof JUserlog;
    }

    /**
     * Folds the same 22 properties that equals compares, so equal objects give equal hashes. Each
     * step multiplies by 59 and adds the property's hash, with null adding 0. For example, with
     * only id = 5L set, the first step gives 1 * 59 + 5 = 64, and each later null step multiplies
     * by 59. int overflow simply wraps around.
     */
    public int hashCode() {
        int result = 1;
        Object $id = getId();
        result = result * 59 + ($id == null ? 0 : $id.hashCode());
        Object $appendId = getAppendId();
        result = result * 59 + ($appendId == null ? 0 : $appendId.hashCode());
        Object $userId = getUserId();
        result = result * 59 + ($userId == null ? 0 : $userId.hashCode());
        Object $logtypecode = getLogtypecode();
        result = result * 59 + ($logtypecode == null ? 0 : $logtypecode.hashCode());
        Object $opertypecode = getOpertypecode();
        result = result * 59 + ($opertypecode == null ? 0 : $opertypecode.hashCode());
        Object $objname = getObjname();
        result = result * 59 + ($objname == null ? 0 : $objname.hashCode());
        Object $objid = getObjid();
        result = result * 59 + ($objid == null ? 0 : $objid.hashCode());
        Object $createTime = getCreateTime();
        result = result * 59 + ($createTime == null ? 0 : $createTime.hashCode());
        Object $subjectId = getSubjectId();
        result = result * 59 + ($subjectId == null ? 0 : $subjectId.hashCode());
        Object $duration = getDuration();
        result = result * 59 + ($duration == null ? 0 : $duration.hashCode());
        Object $downflag = getDownflag();
        result = result * 59 + ($downflag == null ? 0 : $downflag.hashCode());
        Object $alltestnum = getAlltestnum();
        result = result * 59 + ($alltestnum == null ? 0 : $alltestnum.hashCode());
        Object $corrtestnum = getCorrtestnum();
        result = result * 59 + ($corrtestnum == null ? 0 : $corrtestnum.hashCode());
        Object $flag = getFlag();
        result = result * 59 + ($flag == null ? 0 : $flag.hashCode());
        Object $isflag = getIsflag();
        result = result * 59 + ($isflag == null ? 0 : $isflag.hashCode());
        Object $fromType = getFromType();
        result = result * 59 + ($fromType == null ? 0 : $fromType.hashCode());
        Object $termId = getTermId();
        result = result * 59 + ($termId == null ? 0 : $termId.hashCode());
        Object $gradeClass = getGradeClass();
        result = result * 59 + ($gradeClass == null ? 0 : $gradeClass.hashCode());
        Object $grade = getGrade();
        result = result * 59 + ($grade == null ? 0 : $grade.hashCode());
        Object $roleId = getRoleId();
        result = result * 59 + ($roleId == null ? 0 : $roleId.hashCode());
        Object $fileExt = getFileExt();
        result = result * 59 + ($fileExt == null ? 0 : $fileExt.hashCode());
        Object $classId = getClassId();
        result = result * 59 + ($classId == null ? 0 : $classId.hashCode());
        return result;
    }

    /**
     * Prints every property in declaration order, with null values written as "null" and
     * createTime written in the default Date format. Nothing is omitted, so the output carries all
     * stored values of the record.
     */
    public String toString() {
        return "JUserlog(id=" + getId() + ", appendId=" + getAppendId() + ", userId=" + getUserId() + ", logtypecode="
                + getLogtypecode() + ", opertypecode=" + getOpertypecode() + ", objname=" + getObjname() + ", objid="
                + getObjid() + ", createTime=" + getCreateTime() + ", subjectId=" + getSubjectId() + ", duration="
                + getDuration() + ", downflag=" + getDownflag() + ", alltestnum=" + getAlltestnum() + ", corrtestnum="
                + getCorrtestnum() + ", flag=" + getFlag() + ", isflag=" + getIsflag() + ", fromType=" + getFromType()
                + ", termId=" + getTermId() + ", gradeClass=" + getGradeClass() + ", grade=" + getGrade() + ", roleId="
                + getRoleId() + ", fileExt=" + getFileExt() + ", classId=" + getClassId() + ")";
    }

}
