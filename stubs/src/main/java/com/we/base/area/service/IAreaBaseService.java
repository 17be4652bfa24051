// Stand-in for the maker's area service; AreaCacheUtilService answers it.
package com.we.base.area.service;

import com.we.base.area.dto.AreaDto;

public interface IAreaBaseService {

    AreaDto get(String code);
}
