/*
 * A one-method callback interface whose implementers receive a boolean isDealDetails flag.
 */
package com.garromex.reposcustomer.utils;

public interface DidSelectPumpBrand {
    void didSelectBrandName(boolean isDealDetails);
}
