/*
 * Serves GET endpoints for resource-management statistics, each forwarding a ScopeDateParam to
 * IResourceManageStatisService and returning its result as the response body. Results go into the
 * same named cache as the home-page controller. The key is the method name, genCacheKey() and this
 * class's fully qualified name.
 */
package net.calvevan.resourcehome.controller;

import com.we.sso.client.annotation.NotSSo;

import net.calvevan.resourcehome.constant.CacheConstant;
import net.calvevan.resourcehome.param.ScopeDateParam;
import net.calvevan.resourcehome.service.IResourceManageStatisService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("resourcehome/manage")
@NotSSo
public class ResourceManageStatisController {

    @Autowired
    IResourceManageStatisService resourceManageStatisService;

    @ResponseBody
    @RequestMapping(value = "/range-statis", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()+'_'+#root.targetClass.getName()")
    public Object queryRangeStatis(ScopeDateParam param) {
        return resourceManageStatisService.queryRangeStatis(param);
    }

    @ResponseBody
    @RequestMapping(value = "/participation-rate", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()+'_'+#root.targetClass.getName()")
    public Object queryParticipationRate(ScopeDateParam param) {
        return resourceManageStatisService.queryParticipationRate(param);
    }

    /**
     * Paths with and without a leading slash resolve alike under the class-level mapping, e.g.
     * resourcehome/manage/upload-distribution.
     */
    @ResponseBody
    @RequestMapping(value = "upload-distribution", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()+'_'+#root.targetClass.getName()")
    public Object queryUploadDistribution(ScopeDateParam param) {
        return resourceManageStatisService.queryUploadDistribution(param);
    }

    @ResponseBody
    @RequestMapping(value = "view-distribution", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()+'_'+#root.targetClass.getName()")
    public Object queryViewDistribution(ScopeDateParam param) {
        return resourceManageStatisService.queryViewDistribution(param);
    }

    @ResponseBody
    @RequestMapping(value = "view-hour-distribution", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()+'_'+#root.targetClass.getName()")
    public Object queryViewHourDistribution(ScopeDateParam param) {
        return resourceManageStatisService.queryViewHourDistribution(param);
    }

    @ResponseBody
    @RequestMapping(value = "term-view-hour-distribution", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()+'_'+#root.targetClass.getName()")
    public Object queryTermViewHourDistribution(ScopeDateParam param) {
        return resourceManageStatisService.queryTermViewHourDistribution(param);
    }
}
