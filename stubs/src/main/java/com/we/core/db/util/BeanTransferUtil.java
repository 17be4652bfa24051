// Stand-in for the maker's db utility library: a new bean with the like-named properties copied.
package com.we.core.db.util;

import org.springframework.beans.BeanUtils;

public class BeanTransferUtil {

    public static <T> T toObject(Object source, Class<T> targetClass) {
        T target = BeanUtils.instantiateClass(targetClass);
        BeanUtils.copyProperties(source, target);
        return target;
    }
}
