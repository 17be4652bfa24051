// Stand-in for the maker's remote navigation service; ResourceStandInService answers it.
package net.tfedu.zhl.cloud.resource.service;

import java.util.List;

import net.tfedu.zhl.cloud.resource.dto.NodeBaseDto;

public interface INavigationDubboService {

    List<NodeBaseDto> queryNodeByCode(String[] codes);
}
