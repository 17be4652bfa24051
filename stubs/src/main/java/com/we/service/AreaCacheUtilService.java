// Stand-in for the maker's area cache and area services: answers from the collection "area" of
// the service's own MongoDB.
package com.we.service;

import com.we.base.area.dto.AreaDto;
import com.we.base.area.service.IAreaBaseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Service;

@Service
public class AreaCacheUtilService implements IAreaBaseService {
    @Autowired
    MongoTemplate mgt;

    @Override
    public AreaDto get(String code) {
        return mgt.findById(code, AreaDto.class, "area");
    }
}
