/*
 * Callback passing whether the dispense history tab should be selected.
 */
package com.garromex.reposcustomer.utils;

public interface ISetViewPagerFromFragmentSfd {

    void setDispenseHistoryTabSelect(boolean goToDispenseHistoryTab);
}
