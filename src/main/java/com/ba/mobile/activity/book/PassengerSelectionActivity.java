/*
 * Hosts PassengerSelectionFragment behind a done-tick action bar. Done makes the fragment submit
 * its passengers and closes the screen, while Back or Up closes it with RESULT_CANCELED.
 * createIntent builds the launching intent with the reward flight flag and a tracking subsection
 * for the flow.
 */
package com.ba.mobile.activity.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.fragment.PassengerSelectionFragment;
import com.ba.mobile.enums.ActivityEnum;
import com.ba.mobile.enums.IntentExtraEnum;

import unnamed.AppSettings;
import unnamed.ErrorReporter;

public class PassengerSelectionActivity extends MyActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the activity type is already in place while the base
		// class's onCreate runs.
		setActivityType(ActivityEnum.PASSENEGR_SELECTION);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passenger_selection_act);
		setActionBarTitle(R.string.ttl_mod_passenger_selection);
        initActionBar();
	}
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The white tick is used only when the redesign is on and classic mode is off; every other
        // combination gets the standard tick.
        if (AppSettings.getInstance().isRedesignEnabled() && !AppSettings.getInstance().isClassicMode()) {
            getMenuInflater().inflate(R.menu.done_tick_white, menu);
        } else {
            getMenuInflater().inflate(R.menu.done_tick, menu);
        }
        return true;
    }
	
	@Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            switch (item.getItemId()) {
                // Up goes through onBackPressed, so it also sets RESULT_CANCELED before closing.
                case android.R.id.home:
                    onBackPressed();
                    break;
                case R.id.doneFilter:
                    // The fragment is found by its layout id. submitPassengers runs before finish,
                    // and this method sets no result of its own.
                    final PassengerSelectionFragment manageBookingHomeFragment = (PassengerSelectionFragment) getSupportFragmentManager().findFragmentById(
                            R.id.passenger_selection);
                    manageBookingHomeFragment.submitPassengers();
                    finish();
                    return true;
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
        // Reached for unknown items, for Up (which breaks rather than returns), and after a caught
        // exception.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

	/**
	 * Creates new Intent for passenger selection activity.
	 * 
	 * @return the new intent
	 */
	public static Intent createIntent(Context context, boolean isRewardFlight) {
		Intent intent = new Intent(context, PassengerSelectionActivity.class);
		intent.putExtra(IntentExtraEnum.IS_REWARD_FLIGHT.key, isRewardFlight);
		// The subsection string depends on the flow: reward flights or plan a trip.
		if (isRewardFlight) {
			intent.putExtra(IntentExtraEnum.SUBSECTION.key, "Look: Reward Flights");
		} else {
			intent.putExtra(IntentExtraEnum.SUBSECTION.key, "Look: Plan a Trip");
		}
		return intent;
	}

}
