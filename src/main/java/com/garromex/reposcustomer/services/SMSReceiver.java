/*
 * Forwards every broadcast it receives to SMSService, packing the broadcast's extras into a "data"
 * bundle extra that the service unpacks to read the message.
 */
package com.garromex.reposcustomer.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SMSReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();

            Intent pushIntent = new Intent(context, SMSService.class);

            pushIntent.putExtra("data", bundle);
            context.startService(pushIntent);
        }
}
