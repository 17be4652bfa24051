/*
 * Builds count and page queries on the Mongo collection of one entity class, which each subclass
 * names through getEntityClass. countByCondition and pageList both get their criteria from
 * CriteriaUtil, which matches the condition's non-null stored fields and puts the date field in
 * the param's range. pageList and pageAll pass a sorted query to page. page counts the matches
 * before it adds skip and limit, so the total is not cut down to one page.
 */
package net.calvevan.mongo.base.dao;

import com.we.base.common.param.DateRangeParam;
import com.we.core.db.page.Page;

import net.calvevan.mongo.base.util.CriteriaUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;

/**
 * Counts and pages of one entity's collection, selected by the non-null fields of a condition
 * entity and a date range. Pages count from 1.
 */
public abstract class BaseDaoImpl<T> {

    @Autowired
    protected MongoTemplate mgt;

    protected abstract Class<T> getEntityClass();

    public long countByCondition(T condition, String dateField, DateRangeParam param) {
        return mgt.count(Query.query(CriteriaUtil.buildCriteriaByDateRangeParam(condition, dateField, param)),
                getEntityClass());
    }

    /**
     * Newest first on the date field.
     */
    public Page<T> pageList(int currentPage, int pageSize, T condition, String dateField, DateRangeParam param) {
        Query query = Query.query(CriteriaUtil.buildCriteriaByDateRangeParam(condition, dateField, param));
        return page(query.with(new Sort(Sort.Direction.DESC, dateField)), currentPage, pageSize);
    }

    /**
     * Every record, in _id order.
     */
    public Page<T> pageAll(int currentPage, int pageSize) {
        return page(new Query().with(new Sort(Sort.Direction.ASC, "_id")), currentPage, pageSize);
    }

    private Page<T> page(Query query, int currentPage, int pageSize) {
        Page<T> page = new Page<>();
        page.setCurrentPage(currentPage);
        page.setPageSize(pageSize);
        page.setTotalCount(mgt.count(query, getEntityClass()));
        // Ceiling division: 5 records with pageSize 2 give (5 + 2 - 1) / 2 = 3 pages. With a
        // pageSize of zero, this integer division throws.
        page.setPageCount((int) ((page.getTotalCount() + pageSize - 1) / pageSize));
        // Page 1 skips nothing, and page 3 of size 2 skips 4. The value is cast to long before the
        // multiply, so large page numbers do not overflow int.
        query.skip((long) (currentPage - 1) * pageSize).limit(pageSize);
        page.setList(mgt.find(query, getEntityClass()));
        return page;
    }
}
