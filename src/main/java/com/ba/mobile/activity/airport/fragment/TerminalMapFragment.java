/*
 * Shows a static terminal map layout and has no other behaviour.
 */
package com.ba.mobile.activity.airport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ba.mobile.R;

public class TerminalMapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, which adds it to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_terminal_map, container, false);

        return rootView;
    }
}
