/*
 * Shows the availability screen's "select another date" warning and decides whether to reveal a
 * calendar icon. setUpViews reads the direction from the hosting NFSAvailabilityActivity, fills
 * the warning text, and checks the session's calendar recommendations for the search's departure
 * date. hasNoFlightsOnDate scans those recommendations differently for each direction. For the
 * inbound leg it finds the outbound recommendation for the session's selected date, then delegates
 * to hasNoFlightsOnRecommendation, which checks that recommendation's inbound entries against the
 * search's return date.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.connect.json.nfs.availability.CalendarRecommendationBase;
import com.ba.mobile.ui.MyTextView;

import java.util.Date;

import unnamed.FareQuoteState;
import unnamed.SearchSession;
import unnamed.TextResources;

public class NFSAvailabilityNoFlightsAvailableWarningFragment extends NFSBaseFragment
{

    /**
     * Found in the activity's view hierarchy during setUpViews, not in this fragment's own
     * inflated view.
     */
    MyTextView warningText;

    /**
     * Copied from the host activity on each setUpViews, so it must be set there before this
     * fragment is set up.
     */
    boolean inbound;

    /**
     * New instance new fragment
     */
    public static NFSAvailabilityNoFlightsAvailableWarningFragment newInstance()
    {
        return new NFSAvailabilityNoFlightsAvailableWarningFragment();
    }

    @Override
    public void setUpViews()
    {
        inbound = ((NFSAvailabilityActivity) getActivity()).isInbound();
        warningText = (MyTextView) getActivity().findViewById(R.id.no_flights_to_or_from_text);
        warningText.setText(TextResources.getString(R.string.nfs3_availability_select_another_date));
        // The icon container is only ever made visible here, never hidden. Its starting visibility
        // comes from the layout.
        if (hasNoFlightsOnDate(FareQuoteState.getInstance().getPassengerCounts().getDepartureDate().getCalendar().getTime())) {
            getActivity().findViewById(R.id.calendar_icon_nfs_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_nfs_availability_no_flights_available_warning, container, false);
    }

    /**
     * Checks the full recommendations list to see if the currently selected date has any flights
     *
     * @param date the selected outbound date
     * @return true if currently selected date has no flights, false if it does
     */
    private boolean hasNoFlightsOnDate(Date date)
    {
        // The name reads the other way round: this ends true when the inbound check finds no
        // flights. The outbound path returns true early instead.
        boolean hasFlights = false;

        for (CalendarRecommendationBase recommendationBase : SearchSession.getInstance(false).getCalendarRecommendations()) {
            // Outbound: a recommendation whose date equals the given instant and has zero flights
            // returns true at once. A match that has flights lets the scan go on, and the method
            // ends false.
            if (recommendationBase.getDate().equals(date) && !inbound) {
                if (recommendationBase.getAvailability().getFlightCount() == 0) {
                    return true;
                }
            }
            else if (recommendationBase.getDate().equals(SearchSession.getInstance(false).getSelectedDate()) && inbound) {

                if (recommendationBase.getInboundRecommendations() == null || hasNoFlightsOnRecommendation(recommendationBase)) {
                    hasFlights = true;
                }

                break;
            }
        }

        return hasFlights;
    }

    /**
     * @param recommendationBase the outbound or inbound recommendation to sort through
     * @return true if there are no flights on the selected inbound date
     */
    private boolean hasNoFlightsOnRecommendation(CalendarRecommendationBase recommendationBase)
    {
        // The result starts true, so an empty inbound list, or one with no entry on the return
        // date, reports no flights.
        boolean hasNoFlights = true;

        // The scan does not stop early. Any entry on the return date with a flight count above
        // zero makes the result false.
        for (CalendarRecommendationBase recommendationBase1 : recommendationBase.getInboundRecommendations()) {
            if (recommendationBase1.getDate().equals(FareQuoteState.getInstance().getPassengerCounts().getReturnDate().getCalendar().getTime())) {
                if (recommendationBase1.getAvailability().getFlightCount() > 0) {
                    hasNoFlights = false;
                }
            }
        }

        return hasNoFlights;
    }
}
