package net.calvevan.mongo.base.entity;

import lombok.Data;

import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Region and time fields stored on log records. All are boxed, so a field left unset is no
 * condition in a query built from the entity.
 */
@Data
public class BaseEntity {

    @Field("province_code")
    private String provinceCode;

    @Field("city_code")
    private String cityCode;

    /**
     * Stored as district_code, though the Java name is areaCode. Queries built from the entity use
     * the stored name.
     */
    @Field("district_code")
    private String areaCode;

    @Field("school_id")
    private Long schoolId;

    private Integer yearValue;

    private Integer monthValue;

    private Integer dayValue;

    @Field("hour_value")
    private Integer hourValue;
}
