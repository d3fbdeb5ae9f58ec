package com.garromex.reposcustomer.utils;

/**
 * Generic paging callback that takes a page size and a starting offset.
 */
public interface IOffset {
    void setOffsetLimit(int offsetLimit,int offset);
}
