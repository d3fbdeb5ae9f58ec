/*
 * List callbacks passing the clicked view and position, or an edit-address position.
 */
package com.garromex.reposcustomer.utils;

import android.view.View;

public interface RecyclerViewClickListener {
    void recyclerViewListClicked(View v, int position);
    void onClickEditAddressButton(int position);
}
