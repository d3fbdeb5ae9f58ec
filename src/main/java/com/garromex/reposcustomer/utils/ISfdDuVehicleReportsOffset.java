package com.garromex.reposcustomer.utils;

/**
 * Paging callback that takes an offset and a page size for the listed reports.
 */
public interface ISfdDuVehicleReportsOffset {
    void setOffsetLimit(int offset,int limit);
}
