package com.ba.mobile.activity.book;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ba.mobile.activity.book.fragment.CalendarFragment;

import dagger.hilt.android.AndroidEntryPoint;
import unnamed.LayoutIds3;
import unnamed.MiscRes;
import unnamed.ViewIds;

/**
 * Date picker screen of the trip planner. It shows CalendarFragment, which reads the dates and
 * trip type from this activity's intent; the done action sets the chosen dates as this
 * activity's result.
 */
@AndroidEntryPoint
public class CalendarActivity extends Hilt_CalendarActivity {

    private static final String FRAGMENT_TAG = "calendar";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds3.calendar_act);
        // On a restart the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CalendarFragment(), FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MiscRes.done_tick, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.doneFilter) {
            CalendarFragment fragment =
                    (CalendarFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (fragment != null) {
                fragment.returnResult();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
