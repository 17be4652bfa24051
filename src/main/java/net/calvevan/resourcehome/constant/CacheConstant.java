/*
 * Holds one shared cache name string used as a constant.
 */
package net.calvevan.resourcehome.constant;

public class CacheConstant
{
    public final static String CACHE_VALUE = "resource-home-cache#5*60";
}
