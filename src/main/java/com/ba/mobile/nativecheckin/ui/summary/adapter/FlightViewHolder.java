/*
 * Fills one flight card from a LocalFlight: the carrier logo, airline and flight number, departure
 * and arrival times with location labels, the flight duration, and a heading that shows either the
 * connection time or the departure date. bind takes the departure, arrival and duration objects
 * from the flight and formats them through string resources. formatLocation adds the terminal to a
 * location name when one is present. A null flight leaves the card as it was last bound.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.ba.mobile.R;
import com.ba.mobile.enums.CarrierEnum;
import com.ba.mobile.nativecheckin.model.local.LocalDuration;
import com.ba.mobile.nativecheckin.model.local.LocalFlight;
import com.ba.mobile.nativecheckin.model.local.LocalFlightTimeAndLocation;
import com.ba.mobile.ui.dlcomponents.DlTagTextView;

import org.apache.commons.lang3.StringUtils;

import unnamed.ViewHolder;

public class FlightViewHolder extends ViewHolder {
    @BindView(R.id.flight_logo)
    AppCompatImageView flightLogo;

    @BindView(R.id.flight_info)
    TextView flightInfo;

    @BindView(R.id.flight_departure_time)
    TextView flightDepartureTime;

    @BindView(R.id.flight_departure_location)
    DlTagTextView flightDepartureLocation;

    @BindView(R.id.flight_duration)
    TextView flightDuration;

    @BindView(R.id.flight_arrival_time)
    TextView flightArrivalTime;

    @BindView(R.id.flight_arrival_location)
    DlTagTextView flightArrivalLocation;

    @BindView(R.id.flight_heading_switcher)
    ViewSwitcher flightHeadingSwitcher;

    @BindView(R.id.flight_connection_duration)
    TextView flightConnectionDuration;

    @BindView(R.id.flight_departure_date)
    TextView flightDepartureDate;

    public FlightViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(LocalFlight flight) {
        if (flight == null) {
            return;
        }

        CarrierEnum carrier = CarrierEnum.fromValue(flight.getAirlineCode());
        // INVISIBLE keeps the logo's layout space when the airline code maps to no known carrier.
        // GONE would remove that space.
        flightLogo.setVisibility(carrier != null ? View.VISIBLE : View.INVISIBLE);

        if (carrier != null) {
            flightLogo.setImageDrawable(carrier.getCarrierLogo());
        }

        flightInfo.setText(getResources().getString(R.string.template_airline_name_and_flight_number,
                flight.getAirlineName(), flight.getFlightNumber()));

        // Departure, arrival and the two durations are read without null checks, so a flight
        // passed here must carry them.
        LocalFlightTimeAndLocation departure = flight.getDeparture();
        flightDepartureTime.setText(departure.getTime());
        flightDepartureLocation.updateText(
                formatLocation(departure.getLocationName(), departure.getTerminal()), departure.getTag());

        LocalDuration duration = flight.getFlightDuration();
        // Hours and minutes are passed as separate format arguments, for example 2 and 15 for a
        // flight of 2 hours 15 minutes.
        flightDuration.setText(getResources().getString(R.string.flight_duration,
                duration.getHours(), duration.getMinutes()));

        LocalFlightTimeAndLocation arrival = flight.getArrival();
        flightArrivalTime.setText(arrival.getTime());
        flightArrivalLocation.updateText(
                formatLocation(arrival.getLocationName(), arrival.getTerminal()), arrival.getTag());

        // Connecting flights show the connection time instead of the departure date
        if (flight.hasConnectionDuration()) {
            // The switcher's child indexes must match the layout order: index 0 holds the
            // connection time and index 1 holds the departure date.
            flightHeadingSwitcher.setDisplayedChild(0);
            LocalDuration connectionDuration = flight.getConnectionDuration();
            flightConnectionDuration.setText(getResources().getString(R.string.connection_in_duration,
                    connectionDuration.getHours(), connectionDuration.getMinutes()));
        } else {
            flightHeadingSwitcher.setDisplayedChild(1);
            flightDepartureDate.setText(departure.getDate());
        }
    }

    /**
     * Returns the location name alone when the terminal is null, empty or whitespace. Otherwise it
     * fills the city-and-terminal template with the name and the terminal.
     */
    private String formatLocation(String locationName, String terminal) {
        return StringUtils.isNotBlank(terminal) ?
                getResources().getString(R.string.template_city_and_terminal, locationName, terminal) :
                locationName;
    }
}
