package net.calvevan.resourcehome.util;

import net.calvevan.mongo.base.util.QueryUtil;

import org.springframework.data.mongodb.core.query.Update;

public class UpdateUtil {

    /**
     * A $set of each non-null stored field of the entity but _id.
     */
    public static Update getUpdate(Object entity) {
        Update update = new Update();
        QueryUtil.storedValues(entity).forEach((field, value) -> {
            // Leaving _id out means the update never touches the document's identity field.
            if (!"_id".equals(field)) {
                update.set(field, value);
            }
        });
        return update;
    }
}
