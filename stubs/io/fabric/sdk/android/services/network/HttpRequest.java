// Stand-in for the fabric SDK's HttpRequest: only trace, which writes to the Android log.
package io.fabric.sdk.android.services.network;

import android.util.Log;

public final class HttpRequest {
    private static final String TAG = "HttpRequest";

    private HttpRequest() {
    }

    public static void trace(String message) {
        Log.d(TAG, message);
    }
}
