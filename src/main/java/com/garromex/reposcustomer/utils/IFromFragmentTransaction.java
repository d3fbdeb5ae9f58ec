/*
 * Callback pair reporting whether the caller came from home or sfd.
 */
package com.garromex.reposcustomer.utils;

public interface IFromFragmentTransaction {
    void isFromHomeFragment(boolean yesNo);
    void isFromSfdFragment(boolean yesNo);
}
