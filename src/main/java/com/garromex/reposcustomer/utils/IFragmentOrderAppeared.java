/*
 * Callback passing a yes/no flag about the order fragment appearing.
 */
package com.garromex.reposcustomer.utils;

public interface IFragmentOrderAppeared {
    void isFramentOrderAppreared(boolean yesNo);
}
