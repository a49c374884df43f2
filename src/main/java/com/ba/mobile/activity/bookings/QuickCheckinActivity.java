/*
 * Hosts quick check-in for the flight segment resolved from intent extras, and passes those extras
 * plus a contact-tracing flag to its layout fragment. A one-shot timer started in onCreate fires
 * after ten minutes and posts a timeout dialog to the handler. That dialog's button sets result 0
 * and finishes the activity. onDestroy cancels the timer so no dialog is posted once the activity
 * is gone.
 */
package com.ba.mobile.activity.bookings;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ba.mobile.activity.bookings.fragment.QuickCheckinFragment;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.enums.IntentExtraEnum;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.BookingManager;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.FlightSegmentHelper;
import unnamed.GeneratedComponentActivity;
import unnamed.LayoutIds3;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class QuickCheckinActivity extends GeneratedComponentActivity {

	public QuickCheckinFragment fragment;
	public FlightSegment flightSegment;
	/**
	 * 600000 ms is 10 minutes.
	 */
	private final long quickCheckinTimeOut = 600000;
    public Timer timeoutTimer;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity,
     * normally the main thread, so posted work runs where views can be touched.
     */
    public final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);

			setContentView(LayoutIds3.quick_checkin_act);
			Bundle bundle = getIntent().getExtras();

            boolean contactTracingMessageShown = false;

			if (bundle != null) {
                String departureAirportCode = bundle.getString(IntentExtraEnum.FLIGHT_ID.key, "");
                String bookingReference = bundle.getString(IntentExtraEnum.BOOKING_REFERENCE.key, "");
                // Read only when extras exist; otherwise the flag stays false.
                contactTracingMessageShown = bundle.getBoolean("IS_CONTACT_TRACING_WARNING_SHOWN", false);
                flightSegment = FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(), departureAirportCode, bookingReference);
			}

			fragment = (QuickCheckinFragment) getSupportFragmentManager().findFragmentById(ViewIds.quick_check_in_fragment);
            if (fragment != null) {
                fragment.setArguments(bundle);
                fragment.setContactTracingWarningShown(contactTracingMessageShown);
            }

			setToolbarSubtitle(getResources().getString(StringResourceIds.ttl_quick_checkin));
			timeoutTimer = new Timer();
            // Scheduled last, so if any earlier step throws, no timeout is ever armed.
            timeoutTimer.schedule(new TimeoutTask(), quickCheckinTimeOut);
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

    public final void showTimeoutDialog() {
		View.OnClickListener btnOkListener = view -> {
			try {
				setResult(0);
				finish();
			} catch (Exception e){
				ErrorLogger.logException(e);
			}
		};
		DialogUtils.showCancelableDialogWithListener(this,
				getString(StringResourceIds.timeout_title),
				getString(StringResourceIds.timeout_message),
                btnOkListener,
				false);
	}

    public FlightSegment getFlightSegment() {
		return flightSegment;
	}

    @Override
    public void onDestroy() {

        Timer timer = timeoutTimer;
        if (timer != null) {
            timer.cancel();
            timeoutTimer = null;
        }

        super.onDestroy();
    }

    public class TimeoutTask extends TimerTask {

        @Override
        public void run() {

            // TimerTask.run executes on the Timer's own background thread, so the dialog is posted
            // to the handler instead of being shown here.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showTimeoutDialog();
                }
            });

            // Cancelling the fired timer ends its thread and clears the field, leaving nothing for
            // a later onDestroy to cancel.
            Timer timer = timeoutTimer;
            if (timer != null) {
                 timer.cancel();
                 timeoutTimer = null;
             }
        }
    }
}
