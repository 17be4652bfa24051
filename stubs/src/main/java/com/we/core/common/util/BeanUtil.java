// Stand-in for the maker's common utility library: copies like-named properties.
package com.we.core.common.util;

import org.springframework.beans.BeanUtils;

public class BeanUtil {

    public static void copyProperties(Object source, Object target) {
        BeanUtils.copyProperties(source, target);
    }
}
