/*
 * Callback that tells a listener, as a boolean, whether back was pressed.
 */
package com.garromex.reposcustomer.utils;

public interface IBackPressed {
    void userPressedBack(boolean pressed);
}
