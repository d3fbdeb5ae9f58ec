/*
 * Paging callback; note the limit comes before the offset here.
 */
package com.garromex.reposcustomer.utils;

public interface IPastOrderOffset {

    void pasOrderLimitOffset(int limit,int offset);
}
