/*
 * Statistics contract for resource management. Every query takes the same scope and date filter
 * and returns a summary, a participation rate, upload or view distributions, or lists of hourly
 * view distributions.
 */
package net.calvevan.resourcehome.service;

import java.util.List;

import net.calvevan.resourcehome.dto.DistributionBizDto;
import net.calvevan.resourcehome.dto.HourDistributionDto;
import net.calvevan.resourcehome.dto.ParticipationRateDto;
import net.calvevan.resourcehome.dto.RangeManagerStatis;
import net.calvevan.resourcehome.param.ScopeDateParam;

/**
 * <pre>
 *  资源统计服务类
 * </pre>
 *
 */
public interface IResourceManageStatisService {

    RangeManagerStatis queryRangeStatis(ScopeDateParam scopeParam);

    ParticipationRateDto queryParticipationRate(ScopeDateParam scopeParam);

    DistributionBizDto queryUploadDistribution(ScopeDateParam scopeParam);

    DistributionBizDto queryViewDistribution(ScopeDateParam scopeParam);


    /**
     * Returns a list instead of a single object, unlike the distribution queries above.
     */
    List<HourDistributionDto> queryViewHourDistribution(ScopeDateParam scopeParam);


    List<HourDistributionDto> queryTermViewHourDistribution(ScopeDateParam scopeParam);
}
