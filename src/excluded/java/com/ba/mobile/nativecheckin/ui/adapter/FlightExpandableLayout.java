/*
 * Builds the expanded rows of a flight summary. bindFlights clears the container held in the
 * inherited expandableLayout field, then appends one inflated item_flight row per LocalFlight, in
 * list order. createFlightView fills each row through the annotated fields, which ButterKnife.bind
 * points at the newly inflated row every time, so after bindFlights they refer only to the last
 * flight's row. formatLocation builds the departure and arrival labels, and the connection line is
 * shown only for flights that carry a connection duration.
 */
package com.ba.mobile.nativecheckin.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.enums.CarrierEnum;
import com.ba.mobile.nativecheckin.model.local.LocalDuration;
import com.ba.mobile.nativecheckin.model.local.LocalFlight;
import com.ba.mobile.nativecheckin.model.local.LocalFlightTimeAndLocation;
import com.ba.mobile.ui.DlTagTextView;
import com.ba.mobile.ui.DlTextView;

import org.apache.commons.lang3.StringUtils;

import unnamed.ExpandableLayout;
import unnamed.FlightListItem;

public class FlightExpandableLayout extends ExpandableLayout {

    /**
     * These fields are written by each ButterKnife.bind call in createFlightView, so they are only
     * meaningful right after that call for the row just inflated.
     */
    @BindView AppCompatImageView flightLogo;
    @BindView DlTextView flightInfo;
    @BindView DlTextView flightDepartureTime;
    @BindView DlTagTextView flightDepartureLocation;
    @BindView DlTextView flightDuration;
    @BindView DlTextView flightArrivalTime;
    @BindView DlTagTextView flightArrivalLocation;
    @BindView DlTextView flightConnectionDuration;
    @BindView Group flightConnectionGroup;

    public FlightExpandableLayout(Context context) {
        super(context);
    }

    public FlightExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindFlights(FlightListItem flightListItem) {

        // Clearing first means a second bind of the same item gives one row per flight instead of
        // stacking duplicates; an empty flight list leaves the container empty.
        expandableLayout.removeAllViews();

        for (LocalFlight localFlight : flightListItem.getFlights()) {
            expandableLayout.addView(createFlightView(localFlight));
        }
    }

    private View createFlightView(LocalFlight localFlight) {
        final Resources resources = getResources();
        // Inflated with attachToRoot false, so the row only takes layout params from this view;
        // bindFlights adds it to expandableLayout.
        final View itemFlight = LayoutInflater.from(getContext()).inflate(R.layout.item_flight, this, false);
        // Repoints every annotated field at the new row, so the setters below write into this row
        // and not into one built earlier.
        ButterKnife.bind(this, itemFlight);

        CarrierEnum carrier = CarrierEnum.fromValue(localFlight.getCarrierCode());

        // INVISIBLE rather than GONE keeps the logo's space in the layout when the carrier code
        // has no matching CarrierEnum.
        flightLogo.setVisibility(carrier != null ? View.VISIBLE : View.INVISIBLE);

        if (carrier != null) {
            flightLogo.setImageDrawable(carrier.getCarrierLogo());
        }

        // Flight number and flight details are passed in that order to the string_join format.
        final String flightInfoText = resources.getString(R.string.string_join, localFlight.getFlightNumber(), localFlight.getFlightDetails());
        flightInfo.setText(flightInfoText);

        final LocalFlightTimeAndLocation flightTimeAndLocationFrom = localFlight.getDeparture();
        flightDepartureTime.setText(flightTimeAndLocationFrom.getTime());

        final String location = formatLocation(flightTimeAndLocationFrom.getAirportName(), flightTimeAndLocationFrom.getTerminal());
        flightDepartureLocation.setTextWithTag(location, flightTimeAndLocationFrom.getLocationTag());

        final LocalDuration localDuration = localFlight.getDuration();
        // Hours and minutes are passed separately to the native_checkin_time format rather than as
        // a single total.
        final String flightDurationText = resources.getString(R.string.native_checkin_time, localDuration.getHours(), localDuration.getMinutes());
        flightDuration.setText(flightDurationText);

        final LocalFlightTimeAndLocation localFlightTimeAndLocationTo = localFlight.getArrival();
        flightArrivalTime.setText(localFlightTimeAndLocationTo.getTime());

        String fullLocationName = formatLocation(localFlightTimeAndLocationTo.getAirportName(), localFlightTimeAndLocationTo.getTerminal());
        flightArrivalLocation.setTextWithTag(fullLocationName, localFlightTimeAndLocationTo.getLocationTag());

        // A null connection duration hides the whole group, and the connection text is then never
        // formatted.
        flightConnectionGroup.setVisibility(localFlight.getConnectionDuration() != null ? View.VISIBLE : View.GONE);
        if (localFlight.getConnectionDuration() != null) {
            final LocalDuration localFlightConnectionDuration = localFlight.getConnectionDuration();
            final String connectionDuration = resources.getString(R.string.native_checkin_connection, localFlightConnectionDuration.getHours(), localFlightConnectionDuration.getMinutes());
            flightConnectionDuration.setText(connectionDuration);
        }

        return itemFlight;
    }

    /**
     * A blank terminal (null, empty or whitespace) falls back to the bare airport name; otherwise
     * the airport and terminal, e.g. terminal "5", are passed in that order to
     * native_checkin_flight_name_terminal.
     */
    private String formatLocation(String airportName, String terminal) {
        String location;
        if (StringUtils.isNotBlank(terminal)) {
            location = getResources().getString(R.string.native_checkin_flight_name_terminal, airportName, terminal);
        } else {
            location = airportName;
        }
        return location;
    }
}
