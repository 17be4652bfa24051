// Stand-in for the maker's remote resource and navigation services: answers from the collections
// "resource" (_id, fromFlag, title, fileExt, thumbnailPath, createrId, createTime) and "node"
// (tfcode, name, termId, subjectId) of the service's own MongoDB.
package net.tfedu.zhl.cloud.resource.service;

import java.util.Arrays;
import java.util.List;

import net.tfedu.zhl.cloud.resource.dto.NodeBaseDto;
import net.tfedu.zhl.cloud.resource.dto.ResourceInfoDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ResourceStandInService implements IResourceService, INavigationDubboService {
    @Autowired
    MongoTemplate mgt;

    @Override
    public ResourceInfoDto getResourceInfo(long id, int fromFlag) {
        return mgt.findOne(Query.query(Criteria.where("_id").is(id).and("fromFlag").is(fromFlag)),
                ResourceInfoDto.class, "resource");
    }

    @Override
    public String getResourceImage(long id, int fromFlag) {
        ResourceInfoDto resource = getResourceInfo(id, fromFlag);
        return resource == null ? null : resource.getThumbnailPath();
    }

    @Override
    public List<NodeBaseDto> queryNodeByCode(String[] codes) {
        return mgt.find(Query.query(Criteria.where("tfcode").in(Arrays.asList(codes))), NodeBaseDto.class, "node");
    }
}
