// Stand-in for the Google Maps SDK's JointType: how polygon stroke segments are joined.
package com.google.android.gms.maps.model;

public final class JointType {
    public static final int ROUND = 2;

    private JointType() {
    }
}
