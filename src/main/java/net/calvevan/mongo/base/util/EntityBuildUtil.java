/*
 * Creates an instance of a BaseEntity subclass through its constructor and copies the scope
 * param's region and school onto it, so it can serve as a region-limited query condition.
 */
package net.calvevan.mongo.base.util;

import com.we.base.common.param.ScopeDateRangeParam;

import net.calvevan.mongo.base.entity.BaseEntity;

import org.springframework.beans.BeanUtils;

public class EntityBuildUtil {

    /**
     * A new entity that carries the param's province, city, area and school.
     */
    public static <T extends BaseEntity> T buildEntityWithScope(ScopeDateRangeParam param, Class<T> entityClass) {
        T entity = BeanUtils.instantiateClass(entityClass);
        entity.setProvinceCode(param.getProvinceCode());
        entity.setCityCode(param.getCityCode());
        entity.setAreaCode(param.getAreaCode());
        entity.setSchoolId(param.getSchoolId());
        return entity;
    }
}
