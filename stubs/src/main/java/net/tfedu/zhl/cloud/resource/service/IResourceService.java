// Stand-in for the maker's remote resource service; ResourceStandInService answers it.
package net.tfedu.zhl.cloud.resource.service;

import net.tfedu.zhl.cloud.resource.dto.ResourceInfoDto;

public interface IResourceService {

    ResourceInfoDto getResourceInfo(long id, int fromFlag);

    String getResourceImage(long id, int fromFlag);
}
