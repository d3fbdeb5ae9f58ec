package com.garromex.reposcustomer.utils;

/**
 * Paging callback that takes a page size and an offset for the listed reports.
 */
public interface ISfdDuVehicleReportsOffset {
    void setOffsetLimit(int offsetLimit,int offset);
}
