package com.garromex.reposcustomer.utils;

/**
 * Paging callback that takes a starting offset and a page size for the dispense transaction list.
 */
public interface IDispenseTransactionOffset {

    void setOffsetLimit(int offset,int limit);
}
