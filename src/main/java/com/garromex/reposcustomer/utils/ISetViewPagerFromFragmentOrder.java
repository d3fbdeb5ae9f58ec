/*
 * Callback passing whether the go-to-my-orders action was clicked.
 */
package com.garromex.reposcustomer.utils;

public interface ISetViewPagerFromFragmentOrder {
    void isGoToMyOrdersClicked(boolean clicked);
}
