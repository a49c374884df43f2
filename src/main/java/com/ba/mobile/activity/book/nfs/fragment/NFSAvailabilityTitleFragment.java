/*
 * Sets the availability screen's title for the outbound or inbound leg, and supplies screen and
 * analytics data about the search. setUpViews reads the direction from the activity's intent, then
 * shows either the inbound header or an origin-to-destination title built from the outbound
 * session. On the outbound leg it also reports that direction back to the NFSAvailabilityActivity.
 * getScreenState follows the same flag. getAnalyticsContext adds route, dates, fare, passenger,
 * currency and price entries, read from the shared FareQuoteState, to the base context map.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.ContextDataKey;
import unnamed.AppSection;
import unnamed.FareQuoteState;
import unnamed.SearchParams;
import unnamed.Logger;
import unnamed.AppScreen;
import unnamed.SearchSession;

public class NFSAvailabilityTitleFragment extends NFSBaseFragment
{
    MyTextView titleText;

    MyTextView inboundTitleText;

    /**
     * Stays false when there is no activity or intent, so the fragment then behaves as the
     * outbound title.
     */
    private boolean inbound;

    public static NFSAvailabilityTitleFragment newInstance()
    {
        return new NFSAvailabilityTitleFragment();
    }

    @Override
    public void setUpViews()
    {
        final FragmentActivity fragmentActivity = getActivity();
        titleText = (MyTextView) getView().findViewById(R.id.origin_to_destination);
        inboundTitleText = (MyTextView) getView().findViewById(R.id.inbound_header);

        if (fragmentActivity != null && fragmentActivity.getIntent() != null) {
            inbound = fragmentActivity.getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
        }

        // On the inbound leg the outbound title is made INVISIBLE rather than GONE, so it still
        // takes up its space in the layout.
        if (inbound) {
            inboundTitleText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.INVISIBLE);
        } else {
            final String origin = SearchSession.getInstance(false).getOriginName();
            final String destination = SearchSession.getInstance(false).getDestinationName();
            // The title is set only when both names are non-blank. Otherwise the text view keeps
            // whatever text it already had.
            if (!StringUtils.isBlank(origin) && !StringUtils.isBlank(destination)) {
                titleText.setText(String.format(getString(R.string.nfs3_main_search_origin_destination), origin, destination));
            }
            inboundTitleText.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        }

        // Only the outbound leg writes the flag back, and it always writes false. The cast
        // requires the host to be an NFSAvailabilityActivity.
        if (!inbound) {
            ((NFSAvailabilityActivity) fragmentActivity).setInbound(inbound);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_nfs_availability_title, container, false);
    }

    @Override
    public AppScreen getScreenState()
    {
        // Depends on the flag set in setUpViews, so it reports outbound if called before setup has
        // run.
        return inbound ? AppScreen.RESULTS_SEARCHRESULTS_INBOUND : AppScreen.RESULTS_SEARCHRESULTS_OUTBOUND;
    }

    @Override
    public AppSection getScreenSection()
    {
        return AppSection.LOOK;
    }

    @Override
    public Map<String, Object> getAnalyticsContext()
    {
        // The superclass map is extended in place. If the search parameters are missing, only that
        // base map is returned.
        Map<String, Object> contextData = super.getAnalyticsContext();
        SearchParams sellingSearchParameters = FareQuoteState.getInstance().getPassengerCounts();

        if (sellingSearchParameters == null) {
            Logger.e("no flightSellingSearchParameters available");
            return contextData;
        }

        String orig;
        String dest;
        // A search made from codes alone has no airport objects; the codes come straight from the
        // parameters then, otherwise from the selected airport objects.
        if (sellingSearchParameters.getOrigin() == null || sellingSearchParameters.getDestination() == null) {
            orig = sellingSearchParameters.originCode;
            dest = sellingSearchParameters.destinationCode;
        } else {
            orig = sellingSearchParameters.getOrigin().getAirportCode();
            dest = sellingSearchParameters.getDestination().getAirportCode();
        }
        contextData.put(ContextDataKey.AIRPORT_FROM.contextDataKey, orig);
        contextData.put(ContextDataKey.AIRPORT_TO.contextDataKey, dest);
        // For example, origin code "LHR" and destination code "JFK" give "LHR-JFK".
        String origdest = orig + "-" + dest;
        contextData.put(ContextDataKey.ORIGIN_DESTINATION.contextDataKey, origdest);

        // The departure date is read without a null check, while the return date is added only
        // when present, as for a one-way search.
        contextData.put(ContextDataKey.OUTBOUND_DATE.contextDataKey, sellingSearchParameters.getDepartureDate().getDateString());
        if (sellingSearchParameters.getReturnDate() != null) {
            contextData.put(ContextDataKey.INBOUND_DATE.contextDataKey, sellingSearchParameters.getReturnDate().getDateString());
        }

        // The fare entry is the localised display name of the fare type, not a code.
        contextData.put(ContextDataKey.FARE_PRODUCT.contextDataKey, getResources().getString(sellingSearchParameters.getFareType().getDisplayNameResId()));
        // The passenger split, passenger count and trip length all come from the screen tracker
        // rather than the search parameters.
        contextData.put(ContextDataKey.PAX_SPLIT.contextDataKey, screenTracker.getPassengerBreakdown());
        contextData.put(ContextDataKey.PASSENGER_COUNT.contextDataKey, screenTracker.getPassengerCount());
        contextData.put(ContextDataKey.LENGTH_OF_STAY.contextDataKey, screenTracker.getTripLengthDays());
        contextData.put(ContextDataKey.CURRENCY_CODE.contextDataKey, FareQuoteState.getInstance().getCurrencyCode());
        // add look click
        contextData.put(ContextDataKey.LOOK.contextDataKey, ContextDataKey.ONE.contextDataKey);
        // The quoted amount covers both legs.
        contextData.put(ContextDataKey.PRICE_OFFERED.contextDataKey, FareQuoteState.getInstance().getAmount());

        return contextData;
    }

}
