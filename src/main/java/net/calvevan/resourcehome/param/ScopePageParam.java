/*
 * Adds a page number and a page size to the scope filter and appends both to the parent cache key,
 * so each page of the same query gets its own key.
 */
package net.calvevan.resourcehome.param;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.calvevan.resourcehome.service.ICacheKeyGen;

@Data
@EqualsAndHashCode(callSuper = false)
public class ScopePageParam extends ScopeParam implements ICacheKeyGen {
    /**
     * The defaults, page 1 with 10 rows, apply when the caller sets nothing.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    @Override
    public String genCacheKey() {
        // For example, a parent key K with the default paging gives K_1_10.
        return new StringBuffer().append(super.genCacheKey()).append("_").append(currentPage).append("_")
                .append(pageSize).toString();
    }

    public int getCurrentPage() {

        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
