package com.garromex.reposcustomer.services;

import com.garromex.reposcustomer.Common;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the push messages about the customer's orders, on a background thread, and shows the
 * delivered (status "3") or cancelled (status "4") dialog on the screen in front.
 */
public class FCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // getData() holds only strings; a message without "status" gives null, which "3".equals
        // and "4".equals both reject, so it is ignored.
        String status = remoteMessage.getData().get("status");
        if ("3".equals(status)) {
            Common.showDialog();
        } else if ("4".equals(status)) {
            Common.orderCancelled();
        }
    }
}
