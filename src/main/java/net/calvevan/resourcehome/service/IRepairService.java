/*
 * Contract for one repair operation on user logs, with no arguments and no result.
 */
package net.calvevan.resourcehome.service;

public interface IRepairService {

    void repairUserLog();
}
