package com.garromex.reposcustomer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garromex.reposcustomer.R;

/**
 * One page of the onboarding pager. Which image it shows depends only on vp_pos.
 */
public class Onboarding1Fragment extends Fragment {

    ImageView iv;

    /**
     * Must be set before onViewCreated runs, because it is read only there. Changing it afterwards
     * has no effect on the image already shown. It is kept in the saved state, so a recreated page
     * shows the same image.
     */
    public int vp_pos = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            vp_pos = savedInstanceState.getInt("vp_pos");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_onboarding1, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iv = view.findViewById(R.id.iv);

        // Positions 0 to 4 map to images vp1 to vp5. For any other value no case matches, and the
        // ImageView keeps whatever the layout defines.
        switch (vp_pos) {
            case 0:
                iv.setImageResource(R.drawable.vp1);
                break;
            case 1:
                iv.setImageResource(R.drawable.vp2);
                break;
            case 2:
                iv.setImageResource(R.drawable.vp3);
                break;
            case 3:
                iv.setImageResource(R.drawable.vp4);
                break;
            case 4:
                iv.setImageResource(R.drawable.vp5);
                break;
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("vp_pos", vp_pos);
    }
}
