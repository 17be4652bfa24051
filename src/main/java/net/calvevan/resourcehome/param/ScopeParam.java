/*
 * Query filter made of a scope type, a scope id and the inherited date range. It builds a readable
 * cache key from these fields instead of the hashed toString default.
 */
package net.calvevan.resourcehome.param;

import com.we.base.common.param.DateRangeParam;
import com.we.core.common.util.Util;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.calvevan.resourcehome.service.ICacheKeyGen;

// @formatter:off
@Data
@EqualsAndHashCode(callSuper = false)
public class ScopeParam extends DateRangeParam implements ICacheKeyGen {
    private int scopeType;
    private String scopeId;

    @Override
    public String genCacheKey() {
        // The fields are joined by underscores in a fixed order: type, id, date range, begin time,
        // end time. An empty begin or end time becomes an empty segment, so type 2, id a, range r
        // and no times give 2_a_r__. A null scope id appears as the text null.
        return new StringBuffer().append(getScopeType()).append("_").append(getScopeId()).append("_")
                .append(getDateRange()).append("_").append(Util.isEmpty(getBeginTime()) ? "" : getBeginTime())
                .append("_").append(Util.isEmpty(getEndTime()) ? "" : getEndTime()).toString();
    }

    public int getScopeType() {
        return scopeType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }


}
