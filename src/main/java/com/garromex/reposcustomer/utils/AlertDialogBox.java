package com.garromex.reposcustomer.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a two-button confirmation dialog and reports the choice through IAlertDialogBox.
 */
public class AlertDialogBox {

    /**
     * The positive button reports true and the negative button false. Closing the dialog with
     * back or a tap outside (when cancelable) reports nothing, so callers that act on false, such
     * as cancelling an order, only do so on an explicit tap. A null negativeText leaves the dialog
     * with the positive button only.
     */
    public static void getConfirmDialog(Context context, String title, String message, String positiveText, String negativeText, boolean cancelable, final IAlertDialogBox callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A null callback is allowed; the buttons still close the dialog.
                if (callback != null) {
                    callback.onButtonClicked(true);
                }
            }
        });
        // Without a negative button, only the positive choice or a cancel can close the dialog.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onButtonClicked(false);
                    }
                }
            });
        }
        // The context must be one that can show a window, such as an activity, and this must run
        // on the UI thread.
        builder.show();
    }
}
