/*
 * Shows one tracked flight as a view module. refresh, run on each onResume, reads the tracked
 * flight and the live RTAD flight from TrackedFlightStore. The route and flight number come from
 * the tracked flight, and the dates, times and statuses come from the first and last RTAD legs.
 * The module is hidden when there is no tracked flight or the basic fields fail. When live data is
 * missing or cannot be used, it stays shown with placeholders. The view-all button opens
 * RtadListActivity.
 */
package com.ba.mobile.ui.module;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ba.mobile.activity.rtad.RtadListActivity;
import com.ba.mobile.connect.json.sub.FlightLeg;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.DateFormats;
import unnamed.DebugLog;
import unnamed.ErrorLogger;
import unnamed.FormattedDate;
import unnamed.LayoutIds;
import unnamed.BaseModuleView;
import unnamed.StringIds;
import unnamed.TrackedFlights.TrackedFlight;
import unnamed.TrackedFlightStore;
import unnamed.ViewIds;

public class TrackedFlightsModule extends BaseModuleView {

    /**
     * Values from the latest refresh, re-read from the store each time.
     */
    public TrackedFlight trackedFlight;
    public RtadFlight rtadFlight;

    public TrackedFlightsModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // If the inflater is null, no layout is inflated, so the setText calls in refresh
            // later fail and the outer catch hides the module.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // The layout is inflated into this view as its root, so the later findViewById
                // calls search it.
                View layout = inflater.inflate(LayoutIds.module_tracked_flights, this);
                MyButton viewAllButton = (MyButton) layout.findViewById(ViewIds.viewAllTrackedFlights);
                //Set on click action button
                viewAllButton.setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(getContext(), RtadListActivity.class);
                                    // A boolean true extra under the TRACKED_FLIGHTS key, for the
                                    // list activity to read.
                                    intent.putExtra(IntentExtraEnum.TRACKED_FLIGHTS.key, true);
                                    getContext().startActivity(intent);
                                } catch (Exception e) {
                                    ErrorLogger.log(e);
                                }
                            }
                        }
                );
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onResume() {
        refresh();
    }

    public void refresh() {
        try {
            trackedFlight = TrackedFlightStore.getTrackedFlight();
            rtadFlight = TrackedFlightStore.getRtadFlight();
            DebugLog.debug("TrackedFlightsModule: tracked flight %s", trackedFlight);
            DebugLog.debug("TrackedFlightsModule: rtad flight %s", rtadFlight);
            // With no tracked flight, the module is hidden before any text is set.
            if (trackedFlight == null) {
                setVisibility(View.GONE);
                return;
            }
            ((MyTextView) findViewById(ViewIds.trackedFromCity)).setText(trackedFlight.getFromCity());
            ((MyTextView) findViewById(ViewIds.trackedFromAirport)).setText(trackedFlight.getFromAirport());
            ((MyTextView) findViewById(ViewIds.trackedToCity)).setText(trackedFlight.getToCity());
            ((MyTextView) findViewById(ViewIds.trackedToAirport)).setText(trackedFlight.getToAirport());
            ((MyTextView) findViewById(ViewIds.trackedFlightNumber)).setText(trackedFlight.getFlightNumber());

            // Resetting to placeholders first stops times from an earlier refresh from staying on
            // screen when there is no live data now.
            showNoData();
            ((MyTextView) findViewById(ViewIds.via)).setText("");
            try {
                // With no RTAD flight or no legs, the placeholders stay and the module is still
                // shown.
                if (rtadFlight != null && rtadFlight.getFlightLegs().size() > 0) {
                    List<FlightLeg> flightLegs = rtadFlight.getFlightLegs();
                    // Departure uses getFirstLeg, while arrival takes the last element of the leg
                    // list.
                    FlightLeg departureLeg = rtadFlight.getFirstLeg();
                    if (departureLeg == null) {
                        throw new Exception("Rtad flight has a NULL departure sector " + rtadFlight.getFlightNumber());
                    }
                    FlightLeg arrivalLeg = flightLegs.get(flightLegs.size() - 1);
                    if (arrivalLeg == null) {
                        throw new Exception("Rtad flight has a NULL departure sector " + rtadFlight.getFlightNumber());
                    }
                    // With several legs, the via text is the first leg's destination city; for
                    // legs A to B and B to C it reads the via string followed by B.
                    if (flightLegs.size() > 1) {
                        ((MyTextView) findViewById(ViewIds.via)).setText(getContext().getString(StringIds.via) + " " + departureLeg.getCurrentDestination().getCity().getCityName());
                    } else {
                        ((MyTextView) findViewById(ViewIds.via)).setText("");
                    }
                    ((MyTextView) findViewById(ViewIds.trackedDepDate)).setText(new FormattedDate(DateFormats.getServerDateFormat().parse(departureLeg.getLegTimings().getScheduledDepartureDateTime().getLocal()), DateFormats.getDisplayDateFormat()).format());
                    ((MyTextView) findViewById(ViewIds.trackedDepTimeStatus)).setText(
                            new FormattedDate(DateFormats.getServerDateFormat().parse(departureLeg.getLegTimings().getScheduledDepartureDateTime().getLocal()), DateFormats.getDisplayTimeFormat()).format()
                                    + " " + ((departureLeg.getLegStatus().getDepartureStatus() != null) ? departureLeg.getLegStatus().getDepartureStatus().getFlightStatusText() : "")
                    );
                    ((MyTextView) findViewById(ViewIds.trackedArrDate)).setText(new FormattedDate(DateFormats.getServerDateFormat().parse(arrivalLeg.getLegTimings().getScheduledArrivalDateTime().getLocal()), DateFormats.getDisplayDateFormat()).format());
                    ((MyTextView) findViewById(ViewIds.trackedArrTimeStatus)).setText(
                            new FormattedDate(DateFormats.getServerDateFormat().parse(arrivalLeg.getLegTimings().getScheduledArrivalDateTime().getLocal()), DateFormats.getDisplayTimeFormat()).format()
                                    + " " + ((arrivalLeg.getLegStatus().getArrivalStatus() != null) ? arrivalLeg.getLegStatus().getArrivalStatus().getFlightStatusText() : "")
                    );
                }
            } catch (Exception e) {
                // live flight data unusable: keep the module visible with placeholders
                showNoData();
                ((MyTextView) findViewById(ViewIds.via)).setText("");
                // Covers parse failures, null legs and the exceptions thrown above: placeholders
                // are restored and the module stays visible.
                setVisibility(View.VISIBLE);
                return;
            }
            setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Failures outside the live-data block, such as a missing view, hide the module and
            // are logged.
            setVisibility(View.GONE);
            ErrorLogger.log(e);
        }
    }


    /**
     * Used both before the live data is filled in and in the inner error path, so both show the
     * same placeholder state.
     */
    public final void showNoData() {
        ((MyTextView) findViewById(ViewIds.trackedDepDate)).setText(getContext().getString(StringIds.rtad_no_data));
        ((MyTextView) findViewById(ViewIds.trackedArrDate)).setText(getContext().getString(StringIds.rtad_no_data));
        ((MyTextView) findViewById(ViewIds.trackedDepTimeStatus)).setText("");
        ((MyTextView) findViewById(ViewIds.trackedArrTimeStatus)).setText("");
    }
}
