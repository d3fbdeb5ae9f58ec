package com.garromex.reposcustomer.utils;

/**
 * Paging callback that takes a page size and offset for the dispense history list.
 */
public interface ISfdDispenseHistoryOffset {

    void setOffsetLimit(int offsetLimit,int offset);
}
