package net.calvevan.resourcehome.service;

/**
 * 市/区资源超市首页与导航栏块信息
 *
 */
public interface IDistrictsResNavMongoService {
}
