/*
 * Callback reporting whether a dialog button was clicked, as a boolean.
 */
package com.garromex.reposcustomer.utils;

public interface IAlertDialogBox {
    void onButtonClicked(boolean clicked);
}
