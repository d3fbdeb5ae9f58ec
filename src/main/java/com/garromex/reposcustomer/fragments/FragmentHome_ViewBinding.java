/*
 * Connects FragmentHome's segment bar and its two buttons to their views by id, and nulls those
 * three fields on unbind, which may run only once.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ceryle.radiorealbutton.RadioRealButton;
import co.ceryle.radiorealbutton.RadioRealButtonGroup;

import com.garromex.reposcustomer.R;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // error.
    target.pumpListMapViewGroup = Utils.findRequiredViewAsType(source, R.id.pumpList_mapView_segment_bar, "field 'pumpListMapViewGroup'", RadioRealButtonGroup.class);
    target.pumpListBtn = Utils.findRequiredViewAsType(source, R.id.pump_list_btn, "field 'pumpListBtn'", RadioRealButton.class);
    target.mapViewBtn = Utils.findRequiredViewAsType(source, R.id.map_view_btn, "field 'mapViewBtn'", RadioRealButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    // Unbinding twice throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pumpListMapViewGroup = null;
    target.pumpListBtn = null;
    target.mapViewBtn = null;
  }
}
