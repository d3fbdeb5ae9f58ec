// Stand-in for the Firebase Cloud Messaging service, a push host that no registry serves: a server
// sends a data message to the app on this device, and it is handed to the push-message service that
// the app's manifest registers (action com.google.firebase.MESSAGING_EVENT), on a background thread.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudMessaging {
    private static final ExecutorService DELIVERY = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "push-delivery");
        t.setDaemon(true);
        return t;
    });

    private CloudMessaging() {
    }

    /** Sends the data message to the app on this device; it is lost when there is no app or it registers no push-message service. */
    public static void send(Map<String, String> data) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app == null) {
                return;
            }
            List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                    new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
            if (services.isEmpty()) {
                return;
            }
            FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(services.get(0).serviceInfo.name)
                    .getDeclaredConstructor().newInstance();
            // Only the context is attached, so onCreate never runs on this instance, unlike a
            // service that Android creates and starts.
            service.attach(app);
            RemoteMessage message = new RemoteMessage(new HashMap<>(data));
            DELIVERY.execute(() -> service.onMessageReceived(message));
        } catch (ReflectiveOperationException e) {
            // no push-message service that can be created: the message is lost, as on a device
        }
    }
}
