package net.calvevan.mongo.base.util;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Field;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.util.ReflectionUtils;

public class QueryUtil {

    /**
     * A query on which each non-null stored field of the condition equals its value.
     */
    public static Query createQuery(Object condition) {
        Query query = new Query();
        // storedValues keys are unique, so addCriteria never sees the same key twice.
        storedValues(condition).forEach((field, value) -> query.addCriteria(Criteria.where(field).is(value)));
        return query;
    }

    /**
     * The non-null fields of an entity, under the names they are stored with: the name of @Field,
     * else _id for the id, else the field's own name.
     */
    public static Map<String, Object> storedValues(Object entity) {
        Map<String, Object> values = new LinkedHashMap<>();
        // Superclass fields are walked too, so BaseEntity fields are included. COPYABLE_FIELDS
        // skips static and final fields such as DistrictRes.FIELD_CREATEDT.
        ReflectionUtils.doWithFields(entity.getClass(), field -> {
            ReflectionUtils.makeAccessible(field);
            Object value = field.get(entity);
            if (value != null) {
                Field stored = field.getAnnotation(Field.class);
                boolean id = field.isAnnotationPresent(Id.class)
                        || field.isAnnotationPresent(org.springframework.data.annotation.Id.class);
                // A @Field name beats the id rule. When two fields map to the same key, the one
                // put last keeps its value.
                values.put(stored != null ? stored.value() : id ? "_id" : field.getName(), value);
            }
        }, ReflectionUtils.COPYABLE_FIELDS);
        return values;
    }
}
