// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, the base of an app's push-message
// service: CloudMessaging hands it each message, on a background thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Gives the service the app's context, as the system does when it creates a service. */
    void attach(Context context) {
        attachBaseContext(context);
    }
}
