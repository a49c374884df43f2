/*
 * Inflates a module with add-to-calendar and share-flight rows and wires each row's click to an
 * action on the flight passed to bindActions. Calendar entry is handed to CalendarUtils, while
 * sharing builds a FlightShareIntent and launches it through a system chooser. Each step catches
 * any exception and logs it through ErrorLogger, so a failure leaves the module on screen without
 * that action.
 */
package com.ba.mobile.ui.module.mmf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.CalendarUtils;
import unnamed.ErrorLogger;
import unnamed.Flight;
import unnamed.FlightShareIntent;
import unnamed.LayoutResources;
import unnamed.ModuleView;
import unnamed.R_id;
import unnamed.R_string;

public class CalendarEmailModuleMMF extends ModuleView {
    public CalendarEmailModuleMMF(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, LayoutResources.mmf_module_calendar_email, this);
    }

    /**
     * Needs the layout inflated by the constructor; if the calendar row is missing, the exception
     * is logged and the share listener is never set.
     */
    public void bindActions(final Activity activity, final Flight mappedSelectedFlight) {
        try {
            LinearLayout addToCalendar = findViewById(R_id.add_to_calendar);
            addToCalendar.setOnClickListener(v -> addToCalendar(activity, mappedSelectedFlight, v));


            LinearLayout shareFlight = findViewById(R_id.share_flight);
            shareFlight.setOnClickListener(v -> shareFlight(mappedSelectedFlight, activity, v));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    /**
     * Static, so code outside this view can trigger the same calendar action with just an activity
     * and a flight.
     */
    public static void addToCalendar(Activity activity, Flight mappedSelectedFlight, View v) {
        try {
            CalendarUtils.addFlight(activity, mappedSelectedFlight);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private void shareFlight(Flight mappedSelectedFlight, Activity activity, View v) {
        try {
            FlightShareIntent flightShareIntent = new FlightShareIntent(mappedSelectedFlight);

            // The chooser title is read from this view's context, but the activity is the one that
            // starts it.
            activity.startActivity(Intent.createChooser(flightShareIntent.build(getContext()), getContext().getString(R_string.mbk_share_flight)));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
