/*
 * Lets parameter objects supply cache keys, by default an MD5 of their toString().
 */
package net.calvevan.resourcehome.service;

import com.we.core.common.util.Md5Util;

public interface ICacheKeyGen {
    default String genCacheKey() {
        return Md5Util.md5(this.toString());
    }
}
