// Stand-in for the maker's db library: one page of a list, pages counted from 1.
package com.we.core.db.page;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Page<T> implements Serializable {
    private List<T> list;
    private int currentPage;
    private int pageSize;
    private int pageCount;
    private long totalCount;
}
