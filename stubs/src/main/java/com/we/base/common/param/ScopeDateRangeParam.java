// Stand-in for the maker's base library: a date range that carries a region or school scope.
package com.we.base.common.param;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ScopeDateRangeParam extends DateRangeParam {
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private Long schoolId;
}
