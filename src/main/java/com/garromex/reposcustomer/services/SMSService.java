/*
 * Turns SMS PDUs forwarded by SMSReceiver into message text and hands it to the current activity,
 * which must implement SMSReceived, then stops itself.
 */
package com.garromex.reposcustomer.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.SmsMessage;

import androidx.annotation.Nullable;

import com.garromex.reposcustomer.Common;

public class SMSService extends Service {

    SMSReceived callbacks;

    public interface SMSReceived{
        void updateClient(String message);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The cast is made on each command, so the text goes to whichever activity is current
            // when the SMS arrives.
            callbacks = (SMSReceived) Common.activity;
            Bundle bundle = intent.getBundleExtra("data");
            // The PDU array comes from the receiver's original extras under the "pdus" key.
            Object[] pdus = (Object[]) bundle.get("pdus");
            String messageBody = "";
            if (pdus != null) {
                for (int i = 0; i < pdus.length; i++) {
                    byte[] pdu = (byte[]) pdus[i];
                    SmsMessage message = SmsMessage.createFromPdu(pdu);
                    message.getDisplayOriginatingAddress();
                    // Each pass overwrites messageBody, so for a message split into three PDUs
                    // only the third part's text is passed on.
                    messageBody = message.getMessageBody();

                }
                // Reached only when PDUs were present; an empty array sends the empty string.
                callbacks.updateClient(messageBody);
            }
        } catch (Exception e) {
        }
        // The message is handled, so the service stops; not sticky because a restart would bring
        // no SMS data with it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
