package com.garromex.reposcustomer.utils;

/**
 * Generic paging callback that takes a starting offset and a page size.
 */
public interface IOffset {
    void setOffsetLimit(int offset,int limit);
}
