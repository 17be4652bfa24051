/*
 * Contract for a district resource report that takes a scope and date filter and returns a list of
 * district report entries.
 */
package net.calvevan.resourcehome.service;

import java.util.List;

import net.calvevan.resourcehome.dto.DistrictReportDto;
import net.calvevan.resourcehome.param.ScopeDateParam;

public interface IDistrictResMongoService {

    List<DistrictReportDto> reportDistrictResource(ScopeDateParam scopeParam);
}
