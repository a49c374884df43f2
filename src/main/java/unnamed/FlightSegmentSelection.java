/*
 * Holds the state of one flight search selection. It keeps the chosen FlightSelection, whose
 * order-line segments can be looked up by city or airport codes and updated from another segment
 * list, along with the currency codes seen, the currency details and a session token. Currency
 * resolution falls back on the shared FareQuoteState passenger counts, and on AirportDatabase,
 * when the code set alone does not settle one code. replaceMatchingSegments and both find methods
 * do nothing or return null until a search result has been set.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.selling.network.BasicFlight;
import com.ba.mobile.common.model.selling.network.FullFlight;
import com.ba.mobile.common.model.selling.network.FullFlightSegment;
import com.ba.mobile.common.model.selling.network.SegmentDetails;
import com.ba.mobile.connect.json.nfs.availability.CurrencyDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FlightSegmentSelection {

    /**
     * Null until setSearchResult is called; the lookup methods treat null as no match.
     */
    public FlightSelection searchResult;
    public List<FlightSelection> results;
    /**
     * A set, so a code added twice counts once; its size picks the branch taken in
     * resolveCurrencyCode.
     */
    public HashSet<String> currencyCodes;
    /**
     * Null until refreshSessionToken runs; also returned as the transaction id.
     */
    public String sessionToken;
    /**
     * When null, getCurrencyDetails hands back a new empty CurrencyDetails and formatCurrency
     * returns an empty string.
     */
    public @Nullable CurrencyDetails currencyDetails;

    /**
     * Default constructor
     */
    public FlightSegmentSelection() {
        results = new ArrayList<>();
        currencyCodes = new HashSet<>();
    }

    /**
     * replace matching segments
     * @param multicitySegmentsList list to search and replace
     */
    public void replaceMatchingSegments(List<FullFlightSegment> multicitySegmentsList) {
        // For every incoming segment, each search-result segment that isSameFlight matches gets
        // the incoming data copied in, so one incoming segment can update several existing ones.
        for (FullFlightSegment fullFlightSegment : multicitySegmentsList) {
            BasicFlight segmentBasicFlight = fullFlightSegment.getFlight().getBasicFlight();

            if (getSearchResult() != null) {
                for (FullFlightSegment segment : getSearchResult().getFlightOrderLine().getSegments()) {
                    if (FareQuoteState.getInstance().isSameFlight(segment.getFlight().getBasicFlight(), segmentBasicFlight)) {
                        // indexOf returns the first element equal to segment, which is this
                        // position unless an earlier element is equal to it.
                        int segmentIndex = getSearchResult().getFlightOrderLine().getSegments().indexOf(segment);
                        // copySegmentInto changes fields of the segment in place and does not add
                        // to or remove from the list, so the loop over it is not disturbed.
                        copySegmentInto(segmentIndex, fullFlightSegment);
                    }
                }
            }
        }
    }

    /**
     * method to set session token
     */
    public void refreshSessionToken() {
        // Each call replaces the token, so getTransactionId also returns the new value from then
        // on.
        sessionToken = UniqueIdGenerator.generate();
    }

    /**
     * method to get the correct currency code when a results set may contain multiple currencies
     */
    public String resolveCurrencyCode() {
        // With one code, such as GBP alone, that code is returned whatever the fare state. With
        // several codes, the passenger counts' currency is used directly once the price is
        // confirmed; otherwise it is passed to AirportDatabase.findCurrencyCode. With no codes,
        // the counts' currency is used if counts exist, else an empty string.
        if (currencyCodes.size() == 1) {
            return currencyCodes.iterator().next();
        } else if (currencyCodes.size() > 1) {
            if (FareQuoteState.getInstance().isPriceConfirmed()) {
                return FareQuoteState.getInstance().getPassengerCounts().getCurrency();
            } else {
                return AirportDatabase.getInstance().findCurrencyCode(FareQuoteState.getInstance().getPassengerCounts().getCurrency());
            }
        } else if (FareQuoteState.getInstance().getPassengerCounts() != null) {
            return FareQuoteState.getInstance().getPassengerCounts().getCurrency();
        } else {
            return "";
        }
    }

    public CurrencyDetails getCurrencyDetails() {
        // Never returns null, but a missing value gives a fresh empty object on each call, so
        // changes made to it are not stored here.
        return (currencyDetails == null) ? new CurrencyDetails() : currencyDetails;
    }

    /**
     * Get matching flight by city codes
     *
     * @param segmentDepartureCityCode the departure city code
     * @param segmentArrivalCityCode the arrival city code
     * @return flight which matches
     */
    public FullFlight findFlight(String segmentDepartureCityCode, String segmentArrivalCityCode) {
        // Segments are checked in order and the first flight whose departure and arrival city
        // codes both equal the arguments is returned.
        if (getSearchResult() != null) {
            for (FullFlightSegment fullFlightSegment : getSearchResult().getFlightOrderLine().getSegments()) {
                FullFlight compareFlight = fullFlightSegment.getFlight();
                if (matchesDepartureArrival(compareFlight, segmentDepartureCityCode, segmentArrivalCityCode)) {
                    return compareFlight;
                }
            }
        }
        return null;
    }

    /**
     * Get matching flight by airport codes
     *
     * @param segmentDepartureAirportCode the departure airport code
     * @param segmentArrivalAirportCode the arrival airport code
     * @return flight which matches
     */
    public @Nullable FullFlight findFlightByRoute(String segmentDepartureAirportCode, String segmentArrivalAirportCode) {
        // Same search as findFlight but compares airport codes from the basic flight instead of
        // city codes.
        if (getSearchResult() != null) {
            for (FullFlightSegment fullFlightSegment : getSearchResult().getFlightOrderLine().getSegments()) {
                FullFlight compareFlight = fullFlightSegment.getFlight();
                if (matchesRouteCodes(compareFlight, segmentDepartureAirportCode, segmentArrivalAirportCode)) {
                    return compareFlight;
                }
            }
        }
        return null;
    }

    /**
     * Example: name Pound, code GBP, symbol £ gives "Pound (GBP, £)"; name and code only give
     * "Pound (GBP)". With a blank name, only the code is written, as "GBP", and the symbol is
     * dropped. Null details, or a blank name and code, give an empty string.
     */
    public String formatCurrency() {
        StringBuilder currencyStringBuilder = new StringBuilder();

        if (currencyDetails != null) {
            if (!StringUtils2.isBlank(currencyDetails.getCurrencyName())) {
                currencyStringBuilder.append(currencyDetails.getCurrencyName());

                if (!StringUtils2.isBlank(currencyDetails.getCurrencyCode()) || !StringUtils2.isBlank(currencyDetails.getCurrencySymbol())) {
                    currencyStringBuilder.append(" (");

                    if (!StringUtils2.isBlank(currencyDetails.getCurrencyCode())) {
                        currencyStringBuilder.append(currencyDetails.getCurrencyCode());
                    }

                    if (!StringUtils2.isBlank(currencyDetails.getCurrencyCode()) &&
                            !StringUtils2.isBlank(currencyDetails.getCurrencySymbol())) {
                        currencyStringBuilder.append(", ");
                    }

                    if (!StringUtils2.isBlank(currencyDetails.getCurrencySymbol())) {
                        currencyStringBuilder.append(currencyDetails.getCurrencySymbol());
                    }

                    currencyStringBuilder.append(")");
                }
            } else if (!StringUtils2.isBlank(currencyDetails.getCurrencyCode())) {
                currencyStringBuilder.append(currencyDetails.getCurrencyCode());
            }
        }

        return currencyStringBuilder.toString();
    }

    public FlightSelection getSearchResult() {
        return searchResult;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * The client transaction id that requests send: the session token of this selection, or null
     * before one has been made.
     */
    public String getTransactionId() {
        return sessionToken;
    }


    /**
     * equals is called on the flight's codes, so a null code on the flight throws, while a null
     * argument simply does not match.
     */
    public final boolean matchesDepartureArrival(FullFlight compareFlight, String segmentDepartureCityCode, String segmentArrivalCityCode) {
        return compareFlight.getDepartureCityCode().equals(segmentDepartureCityCode)
                && compareFlight.getArrivalCityCode().equals(segmentArrivalCityCode);
    }

    public final boolean matchesRouteCodes(FullFlight compareFlight, String segmentDepartureAirportCode, String segmentArrivalAirportCode) {
        return compareFlight.getBasicFlight().getDepartureAirportCode().equals(segmentDepartureAirportCode)
                && compareFlight.getBasicFlight().getArrivalAirportCode().equals(segmentArrivalAirportCode);
    }

    public void setCurrencyDetails(CurrencyDetails currencyDetails) {
        this.currencyDetails = currencyDetails;
    }

    public void setSearchResult(FlightSelection searchResult) {
        this.searchResult = searchResult;
    }

    /**
     * Requires a non-null search result and a valid index. The existing segment object stays in
     * the list and receives the incoming cabin class, baggage and meal data, and basic flight.
     */
    public final void copySegmentInto(int segmentIndex, FullFlightSegment fullFlightSegment) {
        FullFlightSegment existingSegment = getSearchResult().getFlightOrderLine().getSegments().get(segmentIndex);
        existingSegment.getFlightQuote().setQuotedCabinClass(fullFlightSegment.getFlightQuote().getQuotedCabinClass());
        existingSegment.setBaggageAllowance(fullFlightSegment.getBaggageAllowance());
        existingSegment.setAdditionalBaggageAllowance(fullFlightSegment.getAdditionalBaggageAllowance());
        existingSegment.setInfantTicketedBaggageAllowance(fullFlightSegment.getInfantTicketedBaggageAllowance());
        existingSegment.setBaggageAttributes(fullFlightSegment.getBaggageAttributes());
        existingSegment.setMealAttributes(fullFlightSegment.getMealAttributes());
        existingSegment.setBaggageDisplayInformation(fullFlightSegment.getBaggageDisplayInformation());
        existingSegment.getFlight().setBasicFlight(fullFlightSegment.getFlight().getBasicFlight());
        // The existing segment's cabin code picks the CabinClass2. The details found for that
        // class and the incoming quoted cabin restriction code are then added to the existing
        // quote under the same class.
        final CabinClass2 cabinClass2 = CabinClass2.getByCabinCode(existingSegment.getCabin().getCode().value());
        SegmentDetails details = existingSegment.getFlightQuote().findSegmentDetails(cabinClass2, fullFlightSegment.getFlightQuote().getQuotedCabinClass().getCabinRestriction().getCabinCode());
        existingSegment.getFlightQuote().addSegmentDetails(cabinClass2, details);
    }
}
