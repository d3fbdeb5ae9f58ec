/*
 * Connects each view field of FragmentDispensingHistory to the view with its id in the inflated
 * layout, and clears those fields again on unbind. The constructor fills the six fields in one
 * pass. unbind nulls the same six and may run only once per binding.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garromex.reposcustomer.R;

public class FragmentDispensingHistory_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FragmentDispensingHistory target;

  @UiThread
  public FragmentDispensingHistory_ViewBinding(FragmentDispensingHistory target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerV, "field 'rv'", RecyclerView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.noEntriesFoundTv = Utils.findRequiredViewAsType(source, R.id.no_entries_found_tv, "field 'noEntriesFoundTv'", TextView.class);
    target.progBar = Utils.findRequiredViewAsType(source, R.id.progBar, "field 'progBar'", ProgressBar.class);
    target.addNewEntryButton = Utils.findRequiredViewAsType(source, R.id.add_new_entry_button, "field 'addNewEntryButton'", FloatingActionButton.class);
    target.refreshDispenseHistoryDataRl = Utils.findRequiredViewAsType(source, R.id.refresh_dispensing_history_rl, "field 'refreshDispenseHistoryDataRl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDispensingHistory target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mainView = null;
    target.noEntriesFoundTv = null;
    target.progBar = null;
    target.addNewEntryButton = null;
    target.refreshDispenseHistoryDataRl = null;
  }
}
