// Stand-in for the Google Maps SDK's MapView: no map tiles; it lists the title of each marker on
// its GoogleMap, hands that map out through getMapAsync, and passes a tap on it to the map's
// click listener (at the camera's target).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinearLayout markerList;
    private final GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(0xFFE5EBDD);
        }
        markerList = new LinearLayout(context);
        markerList.setOrientation(LinearLayout.VERTICAL);
        addView(markerList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        map = new GoogleMap(this::markersChanged);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.performMapClick(map.getCameraTarget());
            }
        });
    }

    /**
     * These lifecycle calls do nothing here, unlike the Maps SDK's MapView, which needs them
     * forwarded to run its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Drops map callbacks not yet delivered. */
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onLowMemory() {
    }

    /** Hands this view's one GoogleMap to the callback, later, on the main thread. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    private void markersChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showMarkers();
        } else {
            mainHandler.post(this::showMarkers);
        }
    }

    /** One TextView per marker that has a title. */
    private void showMarkers() {
        markerList.removeAllViews();
        int pad = Math.round(4 * getResources().getDisplayMetrics().density);
        for (Marker marker : map.getMarkers()) {
            if (marker.getTitle() == null) {
                continue;
            }
            TextView label = new TextView(getContext());
            label.setText(marker.getTitle());
            label.setTextColor(Color.BLACK);
            label.setPadding(pad, pad, pad, pad);
            markerList.addView(label);
        }
    }
}
