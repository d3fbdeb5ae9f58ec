package com.garromex.reposcustomer.utils;

/**
 * Paging callback that takes a page size and a starting offset for the dispense transaction list.
 */
public interface IDispenseTransactionOffset {

    void setOffsetLimit(int offsetLimit,int offset);
}
