/*
 * Report contract that produces lists of district, teacher, subject and school report rows, each
 * from a scope and date filter.
 */
package net.calvevan.resourcehome.service;

import java.util.List;

import net.calvevan.resourcehome.dto.DistrictReportDto;
import net.calvevan.resourcehome.dto.SchoolReportDto;
import net.calvevan.resourcehome.dto.SchoolSubjectReportDto;
import net.calvevan.resourcehome.dto.SchoolTeacherReportDto;
import net.calvevan.resourcehome.param.ScopeDateParam;

public interface IResourceReportService {

    /**
     * Shares its signature with IDistrictResMongoService.reportDistrictResource.
     */
    List<DistrictReportDto> reportDistrictResource(ScopeDateParam scopeParam);

    List<SchoolTeacherReportDto> reportTeacher(ScopeDateParam scopeParam);

    List<SchoolSubjectReportDto> reportSubject(ScopeDateParam scopeParam);

    List<SchoolReportDto> reportSchool(ScopeDateParam param);
}
