/*
 * Assembles a PriceQuoteRequest from shared singletons. BookingSession supplies the journey type,
 * FareQuoteState supplies the passenger counts, cabin and fare type, and ClientContext supplies
 * the point of sale and market. The constructor first runs the inherited populateFlightDetails(1).
 * buildPriceQuoteRequest then passes the inherited selectedFlightDetails field as it stands after
 * that call.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.connect.json.nfs.NFSBaseRequest;
import com.ba.mobile.selling.availability.data.network.request.PassengerMixRequest;

import unnamed.BookingSession;
import unnamed.CabinSelection;
import unnamed.ClientContext;
import unnamed.BookingPreferences;
import unnamed.FareQuoteState;
import unnamed.PriceQuoteRequest;
import unnamed.SearchParams;

/**
 * Builds the price quote payload from the BookingSession, FareQuoteState and ClientContext
 * singletons, so a search must be in FareQuoteState before use.
 */
public class PriceQuoteRequestBuilder extends NFSBaseRequest
{
    private BookingPreferences featureFlags;

    public PriceQuoteRequestBuilder()
    {
        this.featureFlags = BritishAirwaysApplication.getInstance().getFeatureFlags();
        // Runs once per builder, before any build call; selectedFlightDetails is read later
        // without being refreshed.
        populateFlightDetails(1);
    }

    public PriceQuoteRequest buildPriceQuoteRequest()
    {
        BookingSession session = BookingSession.getInstance();
        // The returned SearchParams also supplies the cabin and fare type below; if it is null,
        // the first getter call throws a NullPointerException out of the build.
        SearchParams searchDetails = FareQuoteState.getInstance().getPassengerCounts();

        // ClientContext.getInstance(false) is called twice, once for the point of sale and once
        // for the market code. The cabin selection combines the search's cabin code, that market
        // code and the fare type.
        return new PriceQuoteRequest.Builder().journeyType(session.getJourneyType()).
                pointOfSale(ClientContext.getInstance(false).getPointOfSale()).
                passengerMix(new PassengerMixRequest(searchDetails.getAdultCount(), searchDetails.getYouthCount(), searchDetails.getChildCount(), searchDetails.getInfantCount())).
                selectedFlights(this.selectedFlightDetails).
                cabin(new CabinSelection(searchDetails.getCabin().getCabinCode(), ClientContext.getInstance(false).getMarket().getCode(), searchDetails.getFareType())).
                build();
    }
}
