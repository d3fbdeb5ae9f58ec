/*
 * An IntentService named after its own class whose worker method does nothing with the intents it
 * receives.
 */
package com.garromex.reposcustomer.services;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

public class MapService extends IntentService {

    public MapService() {
        super(MapService.class.getName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }
}
