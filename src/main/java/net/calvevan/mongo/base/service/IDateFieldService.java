package net.calvevan.mongo.base.service;

/**
 * The name is used directly as a query key, so it must be the stored name: DistrictRes returns
 * CreateDT, not createdt.
 */
public interface IDateFieldService {

    /**
     * The stored key that holds the record's date.
     */
    String returnDateFieldName();
}
