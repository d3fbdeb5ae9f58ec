package com.garromex.reposcustomer.utils;

/**
 * Paging callback that takes an offset and a page size for the dispense history list.
 */
public interface ISfdDispenseHistoryOffset {

    void setOffsetLimit(int offset,int limit);
}
