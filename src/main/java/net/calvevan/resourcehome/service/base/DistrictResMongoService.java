/*
 * Builds a district resource report for one scope and date range with a MongoDB aggregation over
 * "z_districts_resource". The aggregation matches on scope id, scope type and a CreateDT range,
 * joins navigation entries from "z_districts_resnav" by ResCode, and sorts newest first. Each
 * joined row is flattened into a DistrictReportDto, and its node code comes from the first joined
 * navigation entry. The match criteria come from buildCriteriaByParam, and getEntityClass tells
 * BaseDaoImpl, whose mgt template runs the query, which entity type it serves.
 */
package net.calvevan.resourcehome.service.base;

import com.we.base.common.param.DateRangeParam;
import com.we.core.common.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.calvevan.mongo.base.dao.BaseDaoImpl;
import net.calvevan.mongo.base.util.CriteriaUtil;
import net.calvevan.resourcehome.dto.DistrictReportDto;
import net.calvevan.resourcehome.dto.DistrictResLookupDto;
import net.calvevan.resourcehome.entity.DistrictRes;
import net.calvevan.resourcehome.param.ScopeDateParam;
import net.calvevan.resourcehome.service.IDistrictResMongoService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.LookupOperation;
import org.springframework.data.mongodb.core.aggregation.MatchOperation;
import org.springframework.data.mongodb.core.aggregation.SortOperation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

@Service
public class DistrictResMongoService extends BaseDaoImpl<DistrictRes> implements IDistrictResMongoService {


    private static final Logger log = LoggerFactory.getLogger(DistrictResMongoService.class);


    /**
     * Hands everything to CriteriaUtil; reportDistrictResource calls it with the scope-filled
     * condition and the field name "CreateDT".
     */
    public Criteria buildCriteriaByParam(DistrictRes condition, String fieldName, DateRangeParam scopeDateParam){
        return CriteriaUtil.buildCriteriaByDateRangeParam(condition, fieldName, scopeDateParam);
    }

    @Override
    public List<DistrictReportDto> reportDistrictResource(ScopeDateParam form) {
        DistrictRes condition = new DistrictRes();
        condition.setScopeid(form.getScopeId());
        condition.setScope(form.getScopeType());
        // The form serves as both the scope source and the DateRangeParam, so its date bounds
        // restrict CreateDT while the condition carries scope id and type.
        MatchOperation match = Aggregation.match(buildCriteriaByParam(condition, "CreateDT", form));
        SortOperation sortOperation = Aggregation.sort(new Sort(Sort.Direction.DESC, "CreateDT"));
        // Every navigation document whose ResCode equals the resource's ResCode is gathered into
        // navList, which is empty when none match.
        LookupOperation lookupOperation = LookupOperation.newLookup().from("z_districts_resnav").localField("ResCode").foreignField("ResCode")
                .as("navList");
        // Matching comes before the lookup, so only resources in scope and range are joined; the
        // final sort puts the latest CreateDT first.
        Aggregation aggregation = Aggregation.newAggregation(match, lookupOperation, sortOperation);
        log.info("aggregation:" + aggregation);
        // The collection name is given explicitly, and rows are mapped to DistrictResLookupDto
        // because it has the navList field that the entity lacks.
        AggregationResults<DistrictResLookupDto> dbObject = super.mgt.aggregate(aggregation, "z_districts_resource", DistrictResLookupDto.class);
        // Stays null when the aggregation yields nothing, which leads to the empty-list return
        // below.
        List<DistrictResLookupDto> aggResultList = null;
        if (!Util.isEmpty(dbObject) && !Util.isEmpty(dbObject.getMappedResults())) {
            aggResultList = dbObject.getMappedResults();
        }
        if (!Util.isEmpty(aggResultList)) {
            int i = 0;
            DistrictReportDto districtReportDto = null;
            List<DistrictReportDto> result = new ArrayList<>();
            for (DistrictResLookupDto districtRes : aggResultList) {
                districtReportDto = new DistrictReportDto();
                districtReportDto.setTitle(districtRes.getTitle());
                districtReportDto.setCreateDT(districtRes.getCreatedt());
                districtReportDto.setSize(districtRes.getFsize());
                districtReportDto.setAuthorId(districtRes.getAuthorid());
                districtReportDto.setFileExt(districtRes.getFileext());
                // Only the first navigation entry's structcode is used, so any further matches are
                // ignored; with no match nodeCode is left unset.
                if (!Util.isEmpty(districtRes.getNavList()))
                    districtReportDto.setNodeCode(districtRes.getNavList().get(0).getStructcode());
                result.add(districtReportDto);
            }
            return result;
        }
        // The returned list is immutable, so callers cannot add to it.
        return Collections.EMPTY_LIST;
    }

    @Override
    protected Class<DistrictRes> getEntityClass() {
        return DistrictRes.class;
    }
}
