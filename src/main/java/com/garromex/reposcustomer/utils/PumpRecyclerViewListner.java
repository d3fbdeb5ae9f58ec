/*
 * Callback receiving the list position of the selected pump.
 */
package com.garromex.reposcustomer.utils;

public interface PumpRecyclerViewListner {
    void pumpSelected(int pos);
}
