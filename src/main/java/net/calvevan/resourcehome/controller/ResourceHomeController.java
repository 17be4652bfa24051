/*
 * Serves the resource home page's statistics and ranking queries over GET, each handler passing
 * its bound scope parameters straight to IResourceHomeService. Spring's cache sits in front of
 * every handler, keyed by the method name, an underscore and the parameter object's genCacheKey().
 * A repeat request with the same parameters gets the stored result without the service being
 * called. No handler evicts entries, so a result stays as first computed until the cache itself
 * drops it.
 */
package net.calvevan.resourcehome.controller;

import com.we.sso.client.annotation.NotSSo;

import net.calvevan.resourcehome.constant.CacheConstant;
import net.calvevan.resourcehome.param.ScopePageParam;
import net.calvevan.resourcehome.param.ScopeParam;
import net.calvevan.resourcehome.service.IResourceHomeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("resourcehome")
@NotSSo
public class ResourceHomeController {

    @Autowired
    IResourceHomeService resourceHomeService;

    @ResponseBody
    @RequestMapping(value = "range-statis", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()")
    public Object queryRangeStatis(ScopeParam param) {
        return resourceHomeService.queryRangeStatis(param);
    }

    /**
     * Page fields of ScopePageParam reach the key only through genCacheKey(), so each page gets
     * its own entry only if that method includes them.
     */
    @ResponseBody
    @RequestMapping(value = "last-range-resource", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()")
    public Object lastRangeResource(ScopePageParam param) {
        return resourceHomeService.lastRangeResource(param);
    }

    @ResponseBody
    @RequestMapping(value = "hot-range-down", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()")
    public Object hotDownRangeResource(ScopePageParam param) {
        return resourceHomeService.hotDownRangeResource(param);
    }

    @ResponseBody
    @RequestMapping(value = "hot-range-view", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()")
    public Object hotViewRangeResource(ScopePageParam param) {
        return resourceHomeService.hotViewRangeResource(param);
    }

    @ResponseBody
    @RequestMapping(value = "study-top-list", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()")
    public Object queryStudyTopList(ScopePageParam param) {
        return resourceHomeService.queryStudyTopList(param);
    }

    @ResponseBody
    @RequestMapping(value = "upload-top-list", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()")
    public Object queryUploadTopList(ScopePageParam param) {
        return resourceHomeService.queryUploadTopList(param);
    }

    @ResponseBody
    @RequestMapping(value = "school-top-list", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()+'_'+#detailMark")
    public Object querySchoolTopList(ScopePageParam param, boolean detailMark) {
        return resourceHomeService.querySchoolTopList(param, detailMark);
    }

    @ResponseBody
    @RequestMapping(value = "dynamic-list", method = RequestMethod.GET)
    @Cacheable(value = CacheConstant.CACHE_VALUE, key = "#root.methodName+'_'+#param.genCacheKey()")
    public Object queryDynamic(ScopePageParam param) {
        return resourceHomeService.queryDynamic(param);
    }
}
