/*
 * Inflates the reward flights landing screen and wires its broad-search and specific-search
 * buttons to their listeners, each built with this fragment and the value 2000L.
 */
package com.ba.mobile.activity.book.fragment.rewards;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyButton;

import unnamed.BroadSearchListener;
import unnamed.SpecificSearchListener;

public class RewardFlightsLandingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.reward_flights_landing_frag, container, false);
        MyButton broadSearchButton = (MyButton) v.findViewById(R.id.broadSearchButton);
        MyButton specificSearchButton = (MyButton) v.findViewById(R.id.specificSearchButton);

        broadSearchButton.setOnClickListener(new BroadSearchListener(this, 2000L));
        specificSearchButton.setOnClickListener(new SpecificSearchListener(this, 2000L));

        return v;
    }
}
