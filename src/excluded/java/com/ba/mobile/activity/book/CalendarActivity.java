package com.ba.mobile.activity.book;

import android.os.Bundle;

import com.ba.mobile.activity.book.fragment.CalendarFragment;

import dagger.hilt.android.AndroidEntryPoint;
import unnamed.LayoutIds3;

/**
 * Date picker screen of the trip planner. It shows CalendarFragment, which reads the dates and
 * trip type from this activity's intent and sets the chosen dates as this activity's result.
 */
@AndroidEntryPoint
public class CalendarActivity extends Hilt_CalendarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds3.calendar_act);
        // On a restart the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CalendarFragment())
                    .commit();
        }
    }
}
