/*
 * Holds two child fragments, an order view and a pump list, in one container, and switches between
 * them by hiding one and showing the other, driven by a two-button segment bar. The field active
 * names the child currently shown, and each switch hides it before showing the target. The host
 * activity can force the order view through a callback set here, and each resume also returns to
 * the order view.
 */
package com.garromex.reposcustomer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ceryle.radiorealbutton.RadioRealButton;
import co.ceryle.radiorealbutton.RadioRealButtonGroup;

import com.garromex.reposcustomer.NewHomeActivity;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.utils.IFragmentOrderAppeared;

public class FragmentHome extends Fragment {


    @BindView(R.id.map_view_btn)
    RadioRealButton mapViewBtn;

    @BindView(R.id.pump_list_btn)
    RadioRealButton pumpListBtn;

    @BindView(R.id.pumpList_mapView_segment_bar)
    RadioRealButtonGroup pumpListMapViewGroup;

    FragmentManager fragmentManager;

    /**
     * Fresh instances are made with this fragment; after a restore, onViewCreated swaps them for
     * the instances the child manager brought back.
     */
    Fragment fragmentOrder = new FragmentOrder();

    Fragment fragmentPumpList = new FragmentPumpList();
    /**
     * Starts as the order fragment, matching first-run setup where it is the one left visible.
     */
    Fragment active = fragmentOrder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fagment_home, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The child manager ties both children to this fragment, so they are saved and restored
        // with it.
        fragmentManager = getChildFragmentManager();

        // Children the child manager restored are kept, with the one that was visible. Otherwise the
        // pump list is added hidden first and the order fragment second, so the order fragment is
        // on top and is the only one shown.
        if (fragmentManager.findFragmentByTag("fragment_order") != null) {
            fragmentOrder = fragmentManager.findFragmentByTag("fragment_order");
            fragmentPumpList = fragmentManager.findFragmentByTag("fragment_pump_list");
            // A hidden pump list means the order fragment was the visible one.
            active = fragmentPumpList.isHidden() ? fragmentOrder : fragmentPumpList;
        } else if (getActivity().findViewById(R.id.home_fragment) != null) {
            fragmentManager.beginTransaction().add(R.id.home_fragment, fragmentPumpList, "fragment_pump_list").hide(fragmentPumpList).commit();
            fragmentManager.beginTransaction().add(R.id.home_fragment, fragmentOrder, "fragment_order").commit();

        }


        pumpListMapViewGroup.setOnClickedButtonListener(new RadioRealButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(RadioRealButton button, int position) {
                // Position 1 selects the order fragment and any other position the pump list; for
                // example, pressing position 0 hides the order fragment, shows the pump list and
                // makes it active.
                if (position == 1) {
                    fragmentManager.beginTransaction().hide(active).show(fragmentOrder).commit();
                    active = fragmentOrder;
                } else {
                    fragmentManager.beginTransaction().hide(active).show(fragmentPumpList).commit();
                    active = fragmentPumpList;
                }
            }

        });

        ((NewHomeActivity) getActivity()).iFragmentOrderAppeared = new IFragmentOrderAppeared() {
            @Override
            public void isFramentOrderAppreared(boolean clicked) {
                // Only true acts: the bar moves to position 1 and the map view button is checked,
                // so the controls match the order fragment being shown.
                if (clicked) {
                    pumpListMapViewGroup.setPosition(1);
                    fragmentManager.beginTransaction().hide(active).show(fragmentOrder).commit();
                    active = fragmentOrder;
                    mapViewBtn.setChecked(true);

                }
            }
        };

    }

    @Override
    public void onResume() {
        super.onResume();

        // Checking the map view button just before the test makes each resume switch back to the
        // order fragment, whichever child was active before.
        mapViewBtn.setChecked(true);
        if (mapViewBtn.isChecked()) {
            fragmentManager.beginTransaction().hide(active).show(fragmentOrder).commit();
            active = fragmentOrder;
        }


    }
}
