/*
 * Extends DistrictRes with a list of navigation directory links for resource list lookups.
 */
package net.calvevan.resourcehome.dto;

import java.util.List;

import lombok.Data;
import net.calvevan.resourcehome.entity.DistrictRes;
import net.calvevan.resourcehome.entity.DistrictsResNav;

/**
 * 资源列表搜索导航专用dto
 */
@Data
public class DistrictResLookupDto extends DistrictRes {

    /**
     * Equals the name of the navList field.
     */
    public static final String NAV_LIST = "navList";

    List<DistrictsResNav> navList;
}
