/*
 * Shows lowest prices by month and day for the current booking journey, titled from
 * BookingSession. The first back press leaves the fragment's detail mode and redraws it. Only a
 * back press outside detail mode returns RESULT_OK and closes the screen.
 */
package com.ba.mobile.activity.book;

import android.os.Bundle;

import com.ba.mobile.MyActivity;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.LowestPricePerMonthAndDayFragment;

import unnamed.AnalyticsTracker;
import unnamed.BookingSession;

public class LowestPricePerMonthAndDayActivity extends MyActivity {
    private LowestPricePerMonthAndDayFragment lowestPriceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.lowest_price_month_and_day_act);
            // This can stay null if the layout lacks the fragment or onCreate fails before this
            // line. onBackPressed checks for that.
            lowestPriceFragment = (LowestPricePerMonthAndDayFragment)getSupportFragmentManager().findFragmentById(R.id.lowestPriceFragment);

            setDrawerEnabled(false);
            setActionBarTitleText(BookingSession.getInstance().getJourneyTitle());
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    @Override
    public void onBackPressed() {
        // A null fragment or one not in detail mode goes straight to closing with RESULT_OK.
        if(null != lowestPriceFragment && lowestPriceFragment.isShowingDetail()) {
            lowestPriceFragment.setShowingDetail(false);
            lowestPriceFragment.refreshView();
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }
}
