/*
 * Builds the body of a price quote request with no arguments: the constructor reads the trip,
 * session and user singletons, fills the inherited country, selling engine, passenger count and
 * selected flights, and then records the cabin restriction of the original search. A trip search
 * and a session must therefore already exist before construction.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.connect.json.nfs.CabinRestriction;
import com.ba.mobile.connect.json.nfs.PassengerCount;
import com.ba.mobile.connect.json.nfs.RequestType;
import com.ba.mobile.connect.json.nfs.createbooking.LoggedInMemberDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.NFSBaseRequest;

import unnamed.FeatureFlags;
import unnamed.SessionConfig;
import unnamed.TripManager;
import unnamed.UserManager;

public class PriceQuoteRequest extends NFSBaseRequest {

    CabinRestriction originalCabinRestriction;

    public PriceQuoteRequest() {
        countryOfResidence = TripManager.getInstance().getCountryOfResidence();
        sellingEngine = SessionConfig.getInstance(false).getSellingEngine();
        passengerCount = new PassengerCount();

        populateSelectedFlightDetails(RequestType.PRICE_QUOTE);
        // If the search criteria or their cabin type are null, this call throws
        // NullPointerException.
        originalCabinRestriction = new CabinRestriction(TripManager.getInstance().getSearchCriteria().getCabinType().getCabinCode(), SessionConfig.getInstance(false).getBookingOptions().getCabinOption(),
                TripManager.getInstance().getSearchCriteria().getRestrictionDetail());

        // Member details are attached only when the feature flag is on and a user is logged in. In
        // any other case the inherited field is left as it was.
        if (FeatureFlags.isLoggedInMemberPricingEnabled() && UserManager.getInstance().isLoggedIn()) {
            loggedInMemberDetails = new LoggedInMemberDetails(true);
        }
    }

}
