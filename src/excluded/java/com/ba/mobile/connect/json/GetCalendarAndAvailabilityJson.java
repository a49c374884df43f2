/*
 * Turns a flight availability response, held in the inherited json object, into
 * AvailabilityDetails maps for outbound and inbound, keyed by flight order line, plus sale
 * details, warnings and a calendar recommendation. parseInitial reads the top-level values and the
 * outbound flights. parseOutboundSelection stores the chosen outbound fare in BookingStateHolder,
 * then rebuilds the maps from the inbound flights, while parseInboundSelection only stores the
 * chosen fare. Each route ends in parseFlights, whose loop over cabin combinations passes state to
 * its helpers through fields such as obCabin, ibCabin, flightLineRef and singleAdultPrice, so
 * those helpers only work inside that loop. Failures go to ErrorReporter rather than being thrown.
 */
package com.ba.mobile.connect.json;

import android.util.Log;

import com.ba.mobile.connect.json.nfs.CabinCombination;
import com.ba.mobile.connect.json.nfs.CurrencyDetails;
import com.ba.mobile.connect.json.nfs.FareFamiliesRebranding;
import com.ba.mobile.connect.json.nfs.FlightOrderLine;
import com.ba.mobile.connect.json.nfs.FlightQuote;
import com.ba.mobile.connect.json.nfs.FullFlightSegment;
import com.ba.mobile.connect.json.nfs.GeneralWarning;
import com.ba.mobile.connect.json.nfs.PointOfSale;
import com.ba.mobile.connect.json.nfs.TaxRange;
import com.ba.mobile.connect.json.nfs.availability.CalendarRecommendation;
import com.ba.mobile.connect.json.nfs.availability.SegmentDetails;
import com.ba.mobile.enums.CabinTypeEnum;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BookingStateHolder;
import unnamed.DateUtils;
import unnamed.ErrorReporter;
import unnamed.SearchStateHolder;

public class GetCalendarAndAvailabilityJson extends FirstJsonElement {//NOSONAR

	private static final String TAG = GetCalendarAndAvailabilityJson.class.getSimpleName();

	/**
	 * Keyed by the flight order line reference as a string. addAvailabilityDetails creates each
	 * entry, addCombination appends cabin combinations to it, and sortAvailability reorders them
	 * after each pass.
	 */
	private HashMap<String, AvailabilityDetails> outboundAvailabilityDetailsMap = new HashMap<>();
	private HashMap<String, AvailabilityDetails> inboundAvailabilityDetailsMap = new HashMap<>();
	/**
	 * Holds the cabins that shouldParseCabin accepted: outbound cabins in outbound mode, inbound
	 * cabins in inbound mode. Nothing here clears it, so a cabin seen in one pass still counts as
	 * seen in later passes, and its iteration order sets the group order in sortCombinations.
	 */
	private HashSet<CabinTypeEnum> availableCabinSet = new HashSet<>();
	private List<GeneralWarning> generalWarnings = new ArrayList<>();
	private CalendarRecommendation calendarRecommendation;
	private PointOfSale pointOfSale;
	private CurrencyDetails currencyDetails;
	private String sellingEngine;
	private TaxRange taxRange;
	private String additionalPricingInformation;
	
	private boolean noAirportCodeMatchesExist;

	/**
	 * singleAdultPrice and seatsAvailable are scratch values; parseFlightPrices or
	 * applyRecommendation sets them just before addSingleAdultCombination reads them.
	 */
	private JSONObject singleAdultPrice;
	private String seatsAvailable;
	/**
	 * These mirror the inbound and isInboundHBO arguments of the current parseFlights call, so
	 * helpers can branch on the mode without taking parameters.
	 */
	private Boolean inboundParsing;
	private Boolean	inboundHBOParsing;
	/**
	 * Cabins of the combination being processed. ibCabin is only assigned when the combination has
	 * an inboundCabin key, so otherwise it keeps the previous combination's value, or null if no
	 * combination has set it yet.
	 */
	private CabinTypeEnum obCabin;
	private String obCabinType;
	private CabinTypeEnum ibCabin;
	private Date inboundDate;
	/**
	 * Current line reference. It is read from each outbound recommendation, then overwritten by
	 * each inbound recommendation's reference in parseFlightPrices; addCombination and
	 * parseSegmentDetails use it as the map key.
	 */
	private String flightLineRef;
    /**
     * Stepped along availableInboundCabins by updateLowestInboundCabin and by parseFlights when a
     * combination has no flight details.
     */
    private CabinTypeEnum lowestInboundCabin;
    /**
     * Outbound line references that still lack a positive price. While it is non-empty,
     * shouldParseCabin lets a repeated outbound cabin through with parseAll false, so only these
     * references are priced again.
     */
    private ArrayList<String> missingPricesLineRefs = new ArrayList<>();
    /**
     * Distinct inbound cabins in the order they first appear in the response. Lookups index it
     * with an enum ordinal plus one.
     */
    private ArrayList<CabinTypeEnum> availableInboundCabins = new ArrayList<>();
    /**
     * shouldParseCabin sets this to true on every call and to false only in the repeated-cabin
     * case. It decides whether each line reference is marked missing and whether every
     * recommendation is priced.
     */
    private boolean parseAll;
    private String selectedOutboundFlightLineRef;
    private boolean lhbBranding;
    private boolean fareCombinable;
    private boolean isLoggingRequired;

	/**
	 * JSON keys read from the top-level response and its nested objects.
	 */
	private static final String ADDITIONAL_PRICING_INFORMATION = "additionalPricingInformation";
	private static final String KEY_TAX = "tax";
	private static final String KEY_FARE = "fare";
	private static final String KEY_FLIGHT_PRICES = "flightPrices";
	private static final String KEY_FARE_COMBINABLE = "faresCombinable";
	private static final String KEY_HBO_FARE = "hboFare";
	private static final String KEY_FARE_INCLUSIVE_OF_TAX = "fareInclusiveOfTax";
	private static final String KEY_NO_MATCHING_AIRPORT_CODE = "noAirportCodeMatchesExist";


	private static final String KEY_FLIGHT_ORDER_LINE = "flightOrderLine";
	private static final String KEY_PRODUCT_NAME = "productName";
	private static final String KEY_SEGMENT_DETAILS = "segmentDetails";
	private static final String KEY_FLIGHT_AND_FARE_DETAILS = "flightsFaresAndAvailabilityDetails";

	private static final String KEY_CABINS_AND_AVAILABILITIES = "cabinCombinationAndFlightAvailability";
	private static final String KEY_CABIN_COMBINATION = "cabinCombination";

	private static final String KEY_INBOUND_CABIN = "inboundCabin";
	private static final String KEY_OUTBOUND_CABIN = "outboundCabin";

	private static final String KEY_OUTBOUND_FLIGHT_RECOMMENDATION = "outboundFlightRecommendation";
	private static final String KEY_INBOUND_FLIGHT_RECOMMENDATION = "inboundRecommendation";

	private static final String KEY_POINT_OF_SALE = "pointOfSale";
	private static final String KEY_CURRENCY_DETAILS = "currencyDetails";
	private static final String KEY_FARE_EXPLORER_DETAILS = "fareExplorerCalendarAvailabilityDetails";
	private static final String KEY_CALENDER_RECOMMENDATION = "calendarRecommendations";
	private static final String KEY_OUTBOUND_FLIGHTS = "outboundFlightsGroup";
	private static final String KEY_INBOUND_FLIGHTS = "inboundFlightsGroup";
	private static final String KEY_LINE_REF = "flightOrderLineReference";
	private static final String KEY_SINGLE_ADULT_PRICE = "singleAdultPrice";

	private static final String KEY_LHB_BRANDING = "branding";

	private static final String KEY_SEATS_AVAILABLE = "seatsAvailable";

    private static final String KEY_SELLING_ENGINE = "sellingEngine";
    private static final String KEY_FLIGHT_DETAILS = "flightDetails";
    private static final String GENERAL_WARNING = "generalWarning";
    private static final String TAX_RANGE = "taxRange";
    
    /**
     * Deserialized with Gson on every parseFlights call whose response has this key; otherwise it
     * keeps its earlier value.
     */
    private FareFamiliesRebranding fareFamiliesRebranding;
    private static final String FARE_FAMILIES_REBRANDING = "fareFamiliesRebranding";

	/**
	 * Sale details must be read before parseFlights, because parseSegmentDetails consults the
	 * branding flag that parseSaleDetails sets. The outbound, non-selecting pass also clears both
	 * maps first.
	 */
	public void parseInitial(CabinTypeEnum outboundCabinTypeChosen){
		parseNoAirportCodeFlag();
		parseGeneralWarnings();
		parseSaleDetails();
		parseCalendarRecommendation();
		parseFlights(outboundCabinTypeChosen, null, false, false,false);
	}

	/**
	 * The selecting pass keeps the existing maps and only looks at recommendations whose reference
	 * equals selectedOutboundFlightLineRef. The matching fare goes into BookingStateHolder's
	 * selected fares. parseFlights takes a primitive boolean, so a null inboundHBO fails on
	 * unboxing.
	 */
	public void parseInboundSelection(CabinTypeEnum outboundCabinTypeChosen, CabinTypeEnum inboundCabinTypeChosen, String selectedOutboundFlightLineRef, Boolean inboundHBO, boolean isLoggingRequired){
        this.isLoggingRequired = isLoggingRequired;
        this.selectedOutboundFlightLineRef = selectedOutboundFlightLineRef;
		parseFlights(outboundCabinTypeChosen, inboundCabinTypeChosen, false, inboundHBO,true);
	}

	/**
	 * First a selecting pass records the chosen outbound fare, then the flags and sale details are
	 * re-read, and then a non-selecting inbound pass clears and refills both maps.
	 * isSelectedOutboundLHB serves as the HBO switch for both passes.
	 */
	public void parseOutboundSelection(CabinTypeEnum outboundCabinTypeChosen, String selectedOutboundFlightLineRef, Boolean isSelectedOutboundLHB){
		this.selectedOutboundFlightLineRef = selectedOutboundFlightLineRef;
        parseInboundSelection(outboundCabinTypeChosen, null, this.selectedOutboundFlightLineRef, isSelectedOutboundLHB, false);

        parseNoAirportCodeFlag();
        parseGeneralWarnings();
        parseSaleDetails();

        parseFlights(outboundCabinTypeChosen, null, true, isSelectedOutboundLHB, false);
	}

	private void parseFlights(CabinTypeEnum outboundCabinTypeChosen, CabinTypeEnum inboundCabinTypeChosen, boolean inbound, boolean isInboundHBO, boolean isSelecting){

		// Copied into fields so that shouldParseCabin, addCombination, parseSegmentDetails and
		// getFlightOrderLines can read the mode.
		inboundParsing = inbound;
		inboundHBOParsing = isInboundHBO;

		boolean match = true;

		try {
			// A selecting pass keeps what the previous parse built. Any other pass starts from
			// empty maps.
			if(!isSelecting){
                inboundAvailabilityDetailsMap.clear();
                outboundAvailabilityDetailsMap.clear();
            }
			if(json.has(FARE_FAMILIES_REBRANDING)){
				String fareFamiliesRebrandingStr = json.getString(FARE_FAMILIES_REBRANDING);
				fareFamiliesRebranding = new Gson().fromJson(fareFamiliesRebrandingStr, FareFamiliesRebranding.class);
			}
			if (json.has(KEY_CABINS_AND_AVAILABILITIES)) {
                JSONArray cabinCombinationAndAvailabilities = json.getJSONArray(KEY_CABINS_AND_AVAILABILITIES);
                // Inbound cabins are collected only on the outbound, non-selecting pass. The list
                // is never cleared here, but its contains check keeps entries distinct.
                if (!inboundParsing && !isSelecting) {
                    collectInboundCabins(cabinCombinationAndAvailabilities);
                }

                // Lets the selecting pass stop after its first matching recommendation. Once it is
                // set to false, the inner loop breaks and later combinations fail the condition
                // below.
                boolean parsingOutboundSelection = isSelecting;
                for (int i = 0; i < cabinCombinationAndAvailabilities.length(); i++) {
                    // Each combination has its own try, so a malformed entry, including a missing
                    // key or a null map entry, is reported and the loop moves on.
                    try {
                        JSONObject cabinAndCombination = (JSONObject) cabinCombinationAndAvailabilities.get(i);
                        final JSONObject cabinCombinationObj = cabinAndCombination.optJSONObject(KEY_CABIN_COMBINATION);
                        if (cabinCombinationObj != null) {

                            if (cabinCombinationObj.has(KEY_INBOUND_CABIN)) {
                                ibCabin = CabinTypeEnum.getByCabinCodeForNFS(cabinCombinationObj.getString(KEY_INBOUND_CABIN));
                            }

                            //                       checks outbound cabin
                            obCabin = CabinTypeEnum.getByCabinCodeForNFS(cabinCombinationObj.getString(KEY_OUTBOUND_CABIN));
                            // A non-selecting pass is filtered by shouldParseCabin, which also
                            // updates parseAll, availableCabinSet, missingPricesLineRefs and
                            // lowestInboundCabin; the && keeps it from running while selecting. A
                            // selecting pass accepts only the chosen outbound cabin, and only
                            // until a match is found.
                            if ((!isSelecting && shouldParseCabin(outboundCabinTypeChosen))
                                    || (isSelecting && parsingOutboundSelection && obCabin.equals(outboundCabinTypeChosen))) {

                                JSONObject flightFareDetails = cabinAndCombination.optJSONObject(KEY_FLIGHT_AND_FARE_DETAILS);

                                if (flightFareDetails != null) {
                                    // Only non-selecting passes build AvailabilityDetails.
                                    // getBoolean throws when fareInclusiveOfTax is absent, and the
                                    // per-combination catch reports it.
                                    if (!isSelecting) {
                                        final Boolean fareInclusiveOfTax = flightFareDetails.getBoolean(KEY_FARE_INCLUSIVE_OF_TAX);

                                        final JSONObject flightDetails = flightFareDetails.optJSONObject(KEY_FLIGHT_DETAILS);
                                        JSONArray flightOrderLines = getFlightOrderLines(flightDetails);

                                        // Add availability details per flight order line
                                        for (int j = 0; j < flightOrderLines.length(); j++) {
                                            // addAvailabilityDetails keeps the first entry for a
                                            // reference, so later combinations that list the same
                                            // line reuse it and only add cabin combinations.
                                            FlightOrderLine currentFlightOrderLine = new Gson().fromJson(flightOrderLines.getString(j), FlightOrderLine.class);
                                            addAvailabilityDetails(currentFlightOrderLine, fareInclusiveOfTax);

                                            // In outbound mode with parseAll true, every line is
                                            // marked missing until parseFlightPrices finds a fare
                                            // above zero for it.
                                            if (!inboundParsing && parseAll) {
                                                missingPricesLineRefs.add(currentFlightOrderLine.getLineReference().toString());
                                            }
                                        }
                                    }

                                    if (flightFareDetails.has(KEY_FLIGHT_PRICES)) {

                                        // Both modes walk the outbound recommendations. In inbound
                                        // mode, the inbound recommendations nested under the
                                        // selected outbound one are read in parseFlightPrices.
                                        JSONArray outboundFlightRecommendations = flightFareDetails.getJSONObject(KEY_FLIGHT_PRICES).getJSONArray(KEY_OUTBOUND_FLIGHT_RECOMMENDATION);

                                        //SelectedOutboundCabin
                                        for (int k = 0; k < outboundFlightRecommendations.length(); k++) {
                                            JSONObject availabilityAndPrices = outboundFlightRecommendations.getJSONObject(k);
                                            flightLineRef = availabilityAndPrices.getString(KEY_LINE_REF);
                                            // The selecting match needs the selected line
                                            // reference and either no inbound cabin chosen or both
                                            // chosen cabins equal to this combination's cabins.
                                            if (isSelecting && (selectedOutboundFlightLineRef.equals(flightLineRef))
                                                    && (inboundCabinTypeChosen == null || (inboundCabinTypeChosen != null && inboundCabinTypeChosen == ibCabin && outboundCabinTypeChosen == obCabin))) {
                                                // The HBO state must agree with the recommendation.
                                                // Example: with isInboundHBO true, a recommendation
                                                // with an hboFare key and a fare of 120 is taken,
                                                // but one without the key is skipped and the loop
                                                // continues.
                                                if ((availabilityAndPrices.getJSONObject(KEY_SINGLE_ADULT_PRICE).getDouble(KEY_FARE) > 0 && availabilityAndPrices.has(KEY_HBO_FARE) && isInboundHBO) || (!availabilityAndPrices.has(KEY_HBO_FARE) && !isInboundHBO)) {

                                                    // A true result means the fare differed from the
                                                    // stored selection and a new combination was added.
                                                    // Segment quotes are parsed in both cases.
                                                    match = addCombinationIfAbsent(availabilityAndPrices, outboundCabinTypeChosen);
                                                    if (match) {
                                                        parseSegmentQuotes(availabilityAndPrices);
                                                    }else{
                                                    	parseSegmentQuotes(availabilityAndPrices);
                                                    }

                                                    parsingOutboundSelection = false;
                                                    break;
                                                }
                                            }else if((!isSelecting &&parseAll) || missingPricesLineRefs.contains(flightLineRef)){
                                                parseFlightPrices(availabilityAndPrices);
                                            }
                                        }
                                    }
                                } else {
                                    // With no flight details, lowestInboundCabin moves to the list
                                    // entry after its own ordinal unless the ordinal already
                                    // equals the last index. Example: with a list of size 3,
                                    // ordinal 1 becomes get(2), and ordinal 2 stays as it is.
                                    if (lowestInboundCabin != null && lowestInboundCabin.ordinal() != availableInboundCabins.size() - 1) {
                                        lowestInboundCabin = availableInboundCabins.get(lowestInboundCabin.ordinal() + 1);
                                    }
                                }
                            }
                        }
                    } catch(Exception e) {
                        ErrorReporter.report(e, true);
                    }
                }
                // After all combinations are read, each line's combinations are regrouped by
                // cabin, using the outbound cabin for the outbound map and the inbound cabin for
                // the inbound map.
                sortAvailability(outboundAvailabilityDetailsMap, false);
                sortAvailability(inboundAvailabilityDetailsMap, true);
            }
		} catch (JSONException e) {
			ErrorReporter.report(e, true);
		}

	}

	/**
	 * sortCombinations returns a new list, so clearing the stored list before addAll does not lose
	 * the sorted result. A combination whose cabin is missing from getAvailableCabins is dropped,
	 * because no group collects it.
	 */
	private void sortAvailability(Map<String, AvailabilityDetails> map, Boolean isInbound) {
		for(String ref : map.keySet()){
			List<CabinCombination> combinationsSorted = sortCombinations(getAvailableCabins(), map.get(ref).getCabinCombinations(), isInbound);
			map.get(ref).getCabinCombinations().clear();
			map.get(ref).getCabinCombinations().addAll(combinationsSorted);
		}
	}

	/**
	 * Puts combinations without an HBO fare before HBO ones. Equal flags compare as 0, and
	 * Collections.sort is stable, so ties keep their order.
	 */
	class CabinCombinationComparator implements Comparator {
		private CabinCombinationComparator() {}

		@Override
		public int compare(Object o, Object o2) {
			CabinCombination combination = (CabinCombination) o;
			CabinCombination combination2 = (CabinCombination) o2;
			return compareByHbo(combination, combination2);
		}

		public int compareByHbo(CabinCombination combination, CabinCombination combination2) {
			if(combination.isHboFare() && !combination2.isHboFare()){
				return 1;
			}else if(!combination.isHboFare() && combination2.isHboFare()){
				return -1;
			}
			return 0;
		}
	}

	/**
	 * Builds one group per cabin, in the order of the cabins list. add(0, …) reverses each group's
	 * original order before the stable HBO sort. Example: [B non-HBO, A HBO, C non-HBO] becomes
	 * [C, A, B] and then [C, B, A].
	 */
	private List<CabinCombination> sortCombinations(List<CabinTypeEnum> cabins, List<CabinCombination> combinations, Boolean isInbound) {
		List<CabinCombination> sortedCombinations = new ArrayList<CabinCombination>();

		for(int i = 0; i < cabins.size(); i++){
			CabinTypeEnum cabinKey = cabins.get(i);
			List<CabinCombination> tmpCombinations = new ArrayList<>();
			for(CabinCombination combination : combinations){
				if(cabinKey.equals(combination.getCabin(isInbound))){
					tmpCombinations.add(0, combination);
				}
			}
			Collections.sort(tmpCombinations, new CabinCombinationComparator());
			sortedCombinations.addAll(tmpCombinations);
		}
		return sortedCombinations;
	}

	/**
	 * Looks for the first stored combination matching the chosen outbound cabin and the
	 * recommendation's HBO flag. An exact double match on the fare means nothing changes and false
	 * is returned. Otherwise the first stored combination's fare becomes previousFare, and a new
	 * combination with no seat count is appended, leaving older ones in place. Example: stored
	 * 250.0 and new 250.0 returns false; new 260.0 records 250.0 as the previous fare (when that
	 * combination is first) and returns true.
	 */
	private boolean addCombinationIfAbsent(JSONObject availabilityAndPrices, CabinTypeEnum outboundCabinTypeChosen) throws JSONException {
		boolean fareChanged = true;
		JSONObject sAP = availabilityAndPrices.getJSONObject(KEY_SINGLE_ADULT_PRICE);
		for(CabinCombination combo : BookingStateHolder.getInstance().getBookingData().getSelectedFares().getCabinCombinations()) {
            if (combo.matches(outboundCabinTypeChosen, availabilityAndPrices.has(KEY_HBO_FARE))) {
                if (sAP.getDouble(KEY_FARE) == combo.getFare()) {
                    fareChanged = false;
                }
                break;
            }
        }

        if(fareChanged) {
            if (!BookingStateHolder.getInstance().getBookingData().getSelectedFares().getCabinCombinations().isEmpty()) {
                BookingStateHolder.getInstance().getBookingData().getSelectedFares().setPreviousFare(BookingStateHolder.getInstance().getBookingData().getSelectedFares().getCabinCombinations().get(0).getFare());
            }
            final boolean hasProductName = availabilityAndPrices.has(KEY_PRODUCT_NAME);
            // An empty string stands for a missing product name, and the has-check is passed
            // separately so the combination can tell the two apart.
            String productName = "";

            if (hasProductName) {
                productName = availabilityAndPrices.getString(KEY_PRODUCT_NAME);
            }
            CabinCombination cabinCombination = new CabinCombination(obCabin, ibCabin, sAP.getDouble(KEY_TAX), sAP.getDouble(KEY_FARE), availabilityAndPrices.has(KEY_HBO_FARE), null, availabilityAndPrices.has(KEY_PRODUCT_NAME), productName);
            BookingStateHolder.getInstance().getBookingData().getSelectedFares().addCabinCombination(cabinCombination);
        }
		return fareChanged;
	}

	/**
	 * Each segment detail's segmentRef is a 1-based index into the segments of the selected
	 * outbound in SearchStateHolder; for example, ref 1 gives index 0. The quote is stored under
	 * obCabin. Any failure, such as a missing key, an index out of range or a null quote, is
	 * reported and stops the remaining segments.
	 */
	private void parseSegmentQuotes(JSONObject availabilityAndPrices) {
		try{
			JSONArray segmentQuotesJsonFirst = availabilityAndPrices.getJSONArray(KEY_SEGMENT_DETAILS);
			if(segmentQuotesJsonFirst != null && segmentQuotesJsonFirst.length() > 0){
				for(int q = 0; q < segmentQuotesJsonFirst.length(); q++) {
					SegmentDetails segmentQuoteFirst = new Gson().fromJson(segmentQuotesJsonFirst.getString(q), SegmentDetails.class);
					int segmentRef = segmentQuoteFirst.getSegmentRef();
					FullFlightSegment fullFlightSegment = SearchStateHolder.getInstance(false).getSelectedOutbound().getFlightOrderLine().getFlightSegments().get(segmentRef-1);
					fullFlightSegment.getFlightQuote().getSegmentDetailsMap().put(obCabin, segmentQuoteFirst);
				}
			}
		}catch(Exception e){
			ErrorReporter.report(e, true);
		}
	}

	/**
	 * Records each inbound cabin once, in first-seen order. Combinations without a
	 * cabinCombination object or an inboundCabin key are ignored.
	 */
	private void collectInboundCabins(JSONArray cabinCombinationAndAvailabilities) throws JSONException {
	    for (int i = 0; i < cabinCombinationAndAvailabilities.length(); i++) {
            JSONObject cabinAndCombination = (JSONObject) cabinCombinationAndAvailabilities.get(i);
            final JSONObject cabinCombinationObj = cabinAndCombination.optJSONObject(KEY_CABIN_COMBINATION);
            if (cabinCombinationObj != null && cabinCombinationObj.has(KEY_INBOUND_CABIN)) {
                CabinTypeEnum inboundCabin = CabinTypeEnum.getByCabinCodeForNFS(cabinCombinationObj.getString(KEY_INBOUND_CABIN));
                if (!availableInboundCabins.contains(inboundCabin)) {
                    this.availableInboundCabins.add(inboundCabin);
                }
            }
        }
    }

	/**
	 * Every key is optional, and an absent key leaves the field's earlier value. A single catch
	 * covers the block, so a bad value stops the keys after it; for example, a malformed
	 * pointOfSale skips currency, branding and combinability. getString returns a nested object's
	 * JSON text, which Gson then maps.
	 */
	private void parseSaleDetails() {
		try{
			if(json.has(KEY_POINT_OF_SALE)){
				JSONObject posJson = json.getJSONObject(KEY_POINT_OF_SALE);
				String pos = posJson.toString();
				pointOfSale = new Gson().fromJson(pos, PointOfSale.class);
			}
			if(json.has(KEY_CURRENCY_DETAILS)){
				String currencyDetailsJson = json.getString(KEY_CURRENCY_DETAILS);
				currencyDetails = new Gson().fromJson(currencyDetailsJson, CurrencyDetails.class);
			}
			if(json.has(KEY_SELLING_ENGINE)){
				sellingEngine = json.getString(KEY_SELLING_ENGINE).toString();
			}
            if(json.has(TAX_RANGE)){
                String taxRangeJson = json.getString(TAX_RANGE);
                taxRange = new Gson().fromJson(taxRangeJson, TaxRange.class);
            }
            if(json.has(ADDITIONAL_PRICING_INFORMATION)){
                additionalPricingInformation = json.getString(ADDITIONAL_PRICING_INFORMATION).toString();
            }

            if(json.has(KEY_LHB_BRANDING)){
                lhbBranding = json.getBoolean(KEY_LHB_BRANDING);
            }
			if(json.has(KEY_FARE_COMBINABLE)){
                fareCombinable = json.getBoolean(KEY_FARE_COMBINABLE);
            }
		}catch(JSONException e){
			ErrorReporter.report(e, false);
		}
	}

	/**
	 * Appends the response's warnings, in order, to the list returned by getGeneralWarnings. One
	 * malformed entry ends the loop, but earlier entries stay added.
	 */
	private void parseGeneralWarnings(){
        try {
            if (json.has(GENERAL_WARNING)) {
                JSONArray generalWarningJson = json.getJSONArray(GENERAL_WARNING);
                for (int i = 0; i < generalWarningJson.length(); i++) {
                    String generalWarningString = generalWarningJson.getJSONObject(i).toString();
                    GeneralWarning generalWarning = new Gson().fromJson(generalWarningString, GeneralWarning.class);
                    generalWarnings.add(generalWarning);
                }
            }
        }catch(JSONException e){
            ErrorReporter.report(e, false);
        }
	}
	
	/**
	 * When the key is absent the flag keeps its previous value, false by default. org.json
	 * getBoolean also accepts the strings "true" and "false".
	 */
	private void parseNoAirportCodeFlag() {
		try{
			if(json.has(KEY_NO_MATCHING_AIRPORT_CODE)){
				noAirportCodeMatchesExist = json.getBoolean(KEY_NO_MATCHING_AIRPORT_CODE);
			}
		}catch(JSONException e){
			ErrorReporter.report(e, false);
		}
	}

	/**
	 * The recommendations sit one level down, under the fare explorer details object. If the inner
	 * key is missing, the error is reported and the earlier value is kept.
	 */
	private void parseCalendarRecommendation() {
		try{
			if(json.has(KEY_FARE_EXPLORER_DETAILS)){
				JSONObject calRecJson = json.getJSONObject(KEY_FARE_EXPLORER_DETAILS);
				String calendarRecommendations = calRecJson.getString(KEY_CALENDER_RECOMMENDATION);
				calendarRecommendation = new Gson().fromJson(calendarRecommendations, CalendarRecommendation.class);
			}
		}catch(JSONException e){
			ErrorReporter.report(e, false);
		}
	}

	private boolean hasHboFare(JSONObject availabilityAndPrices)  {
		return availabilityAndPrices.has(KEY_HBO_FARE);
	}

	private boolean hasProductName(JSONObject availabilityAndPrices) {
		return availabilityAndPrices.has(KEY_PRODUCT_NAME);
	}

	/**
	 * Throws when the key is absent, so callers check hasProductName first.
	 */
	private String getProductName(JSONObject availabilityAndPrices) throws JSONException {
		return availabilityAndPrices.getString(KEY_PRODUCT_NAME);
	}

	/**
	 * Reads obCabin, ibCabin, singleAdultPrice and seatsAvailable as they stand, so the caller
	 * must set all four for the current recommendation first.
	 */
	private void addSingleAdultCombination(Boolean hasHboFare, Boolean hasProductName, String productName) throws JSONException {
		CabinCombination cabinCombination = new CabinCombination(obCabin, ibCabin, singleAdultPrice.getDouble(KEY_TAX), singleAdultPrice.getDouble(KEY_FARE), hasHboFare, seatsAvailable, hasProductName, productName);
		addCombination(cabinCombination);
	}


	/**
	 * The entry for flightLineRef must already exist from addAvailabilityDetails. A missing entry
	 * throws NullPointerException, which the per-combination catch in parseFlights reports.
	 */
	private void addCombination(CabinCombination cabinCombination) {
		if (inboundParsing) {
			inboundAvailabilityDetailsMap.get(flightLineRef).getCabinCombinations().add(cabinCombination);
		} else {
			outboundAvailabilityDetailsMap.get(flightLineRef).getCabinCombinations().add(cabinCombination);
		}
	}

	/**
	 * segmentRef is a 1-based index into the current line's segments. A FlightQuote is created
	 * when none is present, and the details are keyed by the current cabin. When branding is on
	 * and the line's last combination has both a product name and an HBO fare, ECONOMY_BASIC is
	 * used instead. That check assumes the last combination belongs to the current recommendation.
	 * Lines with no map entry are skipped.
	 */
	private void parseSegmentDetails(JSONArray segmentQuotesJson) {
		try{
			if(segmentQuotesJson != null && segmentQuotesJson.length() > 0){
				for(int i = 0; i < segmentQuotesJson.length(); i++) {
					SegmentDetails segmentQuote = new Gson().fromJson(segmentQuotesJson.getString(i), SegmentDetails.class);
					int segmentRef = segmentQuote.getSegmentRef();
                    if (inboundParsing && inboundAvailabilityDetailsMap.get(flightLineRef) != null) {
                        if(inboundAvailabilityDetailsMap.get(flightLineRef).getFlightOrderLine().getFlightSegments().get(segmentRef - 1).getFlightQuote() == null){
                            inboundAvailabilityDetailsMap.get(flightLineRef).getFlightOrderLine().getFlightSegments().get(segmentRef - 1).setFlightQuote(new FlightQuote());
                        }
                        CabinTypeEnum inboundCabin = ibCabin;

                        if (isLhbBranding() && (inboundAvailabilityDetailsMap.get(flightLineRef).getCabinCombinations().get(inboundAvailabilityDetailsMap.get(flightLineRef).getCabinCombinations().size() - 1).hasProductName()) && (inboundAvailabilityDetailsMap.get(flightLineRef).getCabinCombinations().get(inboundAvailabilityDetailsMap.get(flightLineRef).getCabinCombinations().size() - 1).isHboFare())) {
                            inboundCabin = CabinTypeEnum.ECONOMY_BASIC;
                        }

                        inboundAvailabilityDetailsMap.get(flightLineRef).getFlightOrderLine().getFlightSegments().get(segmentRef - 1).getFlightQuote().putSegmentDetails(inboundCabin, segmentQuote);

                    } else if (!inboundParsing && outboundAvailabilityDetailsMap.get(flightLineRef) != null) {

                        if(outboundAvailabilityDetailsMap.get(flightLineRef).getFlightOrderLine().getFlightSegments().get(segmentRef - 1).getFlightQuote() == null){
                            outboundAvailabilityDetailsMap.get(flightLineRef).getFlightOrderLine().getFlightSegments().get(segmentRef - 1).setFlightQuote(new FlightQuote());
                        }
                        CabinTypeEnum outboundCabin = obCabin;

                        if (isLhbBranding() && (outboundAvailabilityDetailsMap.get(flightLineRef).getCabinCombinations().get(outboundAvailabilityDetailsMap.get(flightLineRef).getCabinCombinations().size() - 1).hasProductName()) && (outboundAvailabilityDetailsMap.get(flightLineRef).getCabinCombinations().get(outboundAvailabilityDetailsMap.get(flightLineRef).getCabinCombinations().size() - 1).isHboFare())) {
                            outboundCabin = CabinTypeEnum.ECONOMY_BASIC;
                        }

                        outboundAvailabilityDetailsMap.get(flightLineRef).getFlightOrderLine().getFlightSegments().get(segmentRef - 1).getFlightQuote().putSegmentDetails(outboundCabin, segmentQuote);
                    }
                }
			}
		}catch(JSONException e){
			ErrorReporter.report(e, true);
		}
	}

	/**
	 * Despite the name, orders entries with hboFare true after the rest. Entries with the same
	 * hboFare value compare equal and keep their order. If any element is not
	 * an object, the exception fires before anything is copied and an empty array is returned.
	 */
	private JSONArray sortHboFirst(JSONArray availabilityAndPrices) {
		JSONArray sortedHboFirst = new JSONArray();
		try {

			List<JSONObject> itemsList = new ArrayList<>();
			for (int i = 0; i < availabilityAndPrices.length(); i++) {
				itemsList.add(availabilityAndPrices.getJSONObject(i));
			}

			// optBoolean treats a missing or non-boolean hboFare as false, so such entries sort
			// with the non-HBO group.
			Collections.sort(itemsList, new Comparator() {
				@Override
				public int compare(Object o, Object o2) {
					JSONObject jsonObject = (JSONObject) o;
					JSONObject jsonObject2 = (JSONObject) o2;
					return compareHboFirst(jsonObject, jsonObject2);
				}

				public int compareHboFirst(JSONObject jsonObject, JSONObject jsonObject2) {
					boolean hbo = jsonObject.optBoolean(KEY_HBO_FARE);
					if (hbo == jsonObject2.optBoolean(KEY_HBO_FARE)) {
						return 0;
					}
					return hbo ? 1 : -1;
				}
			});

			for (int i = 0; i < availabilityAndPrices.length(); i++) {
				sortedHboFirst.put(itemsList.get(i));
			}

		}catch (JSONException e){
			ErrorReporter.report(e, true);
		}
		return sortedHboFirst;
	}

	/**
	 * Inbound mode reads only the recommendation for the selected outbound line, and only when its
	 * HBO state matches the selected outbound's or fares are not combinable. Outbound mode records
	 * a fare only when it is above zero. Example: a fare of 0 adds nothing and leaves the
	 * reference in missingPricesLineRefs, so a later repeated cabin can still price it.
	 */
	private void parseFlightPrices(JSONObject availabilityAndPrices) throws JSONException {

		if(inboundParsing) {
			if (flightLineRef.equals(selectedOutboundFlightLineRef)) {
				if ((SearchStateHolder.getInstance(false).getSelectedOutbound().isHboFare() && availabilityAndPrices.has(KEY_HBO_FARE)) || (!SearchStateHolder.getInstance(false).getSelectedOutbound().isHboFare() && !availabilityAndPrices.has(KEY_HBO_FARE)) || !isFareCombinable()) {
					boolean isHBOInbound;
					JSONArray inboundRecommendations = availabilityAndPrices.getJSONArray(KEY_INBOUND_FLIGHT_RECOMMENDATION);
					// Non-HBO inbound options come first, so their combinations are appended
					// before HBO ones for the same line.
					inboundRecommendations = sortHboFirst(inboundRecommendations);
					for (int j = 0; j < inboundRecommendations.length(); j++) {
						boolean hasHboFare = inboundRecommendations.getJSONObject(j).optBoolean(KEY_HBO_FARE);
						final boolean hasProductName = inboundRecommendations.getJSONObject(j).has(KEY_PRODUCT_NAME);
						String productName = "";

						if (hasProductName) {
							productName = inboundRecommendations.getJSONObject(j).getString(KEY_PRODUCT_NAME);
						}
						// From here, combinations and segment details go to the inbound line named
						// by this recommendation, not the outbound one.
						flightLineRef = inboundRecommendations.getJSONObject(j).getString(KEY_LINE_REF);

						isHBOInbound = inboundHBOParsing && hasHboFare;
						// Example: with inboundHBOParsing false, an HBO recommendation without a
						// product name is skipped unless branding is on. Its segment details are
						// still parsed below either way.
						if (isHBOInbound || hasProductName) {
							applyRecommendation(inboundRecommendations, j, hasHboFare, hasProductName, productName);

						}else if((!inboundHBOParsing && !hasHboFare) || (!hasProductName && lhbBranding)){
                            applyRecommendation(inboundRecommendations, j, hasHboFare, hasProductName, productName);
						}
						JSONArray segmentQuotesJsonFirst = inboundRecommendations.getJSONObject(j).getJSONArray(KEY_SEGMENT_DETAILS);
						parseSegmentDetails(segmentQuotesJsonFirst);
					}
				}
			}
		}else{
			// seatsAvailable is null when the recommendation has no seat count.
			seatsAvailable = getSeatsAvailable(availabilityAndPrices);

			singleAdultPrice = availabilityAndPrices.getJSONObject(KEY_SINGLE_ADULT_PRICE);
			if(singleAdultPrice != null && singleAdultPrice.getDouble(KEY_FARE) > 0){

				boolean hasHboFare = hasHboFare(availabilityAndPrices);
				final boolean hasProductName = hasProductName(availabilityAndPrices);
				String productName = "";
				if (hasProductName) {
					productName = getProductName(availabilityAndPrices);
				}

				// A positive fare clears the missing mark before the combination is added.
				missingPricesLineRefs.remove(flightLineRef);
				addSingleAdultCombination(hasHboFare, hasProductName, productName);
				JSONArray segmentQuotesJson = availabilityAndPrices.getJSONArray(KEY_SEGMENT_DETAILS);
				parseSegmentDetails(segmentQuotesJson);
			}
		}
	}

	private String getSeatsAvailable(JSONObject availabilityAndPrices) throws JSONException {
		return availabilityAndPrices.has(KEY_SEATS_AVAILABLE) ? availabilityAndPrices.getString(KEY_SEATS_AVAILABLE) : null;
	}

	/**
	 * Takes seats and price from the inbound recommendation at index j. Unlike the outbound branch
	 * there is no positive-fare check, so a fare of zero is still added.
	 */
	private void applyRecommendation(JSONArray inboundRecommendations, int j, boolean hasHboFare, boolean hasProductName, String productName) throws JSONException {
		seatsAvailable = inboundRecommendations.getJSONObject(j).has(KEY_SEATS_AVAILABLE) ? inboundRecommendations.getJSONObject(j).getString(KEY_SEATS_AVAILABLE) : null;
		singleAdultPrice = inboundRecommendations.getJSONObject(j).getJSONObject(KEY_SINGLE_ADULT_PRICE);

		addSingleAdultCombination(hasHboFare, hasProductName, productName);
	}

	/**
	 * The first combination to list a line sets its FlightOrderLine and fareInclusiveOfTax. Later
	 * duplicates of the reference change nothing.
	 */
	private void addAvailabilityDetails(FlightOrderLine currentFlightOrderLine, Boolean fareInclusiveOfTax) {
		if(inboundParsing && !inboundAvailabilityDetailsMap.containsKey(currentFlightOrderLine.getLineReference().toString())){
			AvailabilityDetails availabilityDetails = new AvailabilityDetails();
			availabilityDetails.setFlightOrderLine(currentFlightOrderLine);
			availabilityDetails.setFareInclusiveOfTax(fareInclusiveOfTax);
			inboundAvailabilityDetailsMap.put(currentFlightOrderLine.getLineReference().toString(), availabilityDetails);
		}else if(!inboundParsing && !outboundAvailabilityDetailsMap.containsKey(currentFlightOrderLine.getLineReference().toString())){
			AvailabilityDetails availabilityDetails = new AvailabilityDetails();
			availabilityDetails.setFlightOrderLine(currentFlightOrderLine);
			availabilityDetails.setFareInclusiveOfTax(fareInclusiveOfTax);
			outboundAvailabilityDetailsMap.put(currentFlightOrderLine.getLineReference().toString(), availabilityDetails);
		}
	}

	/**
	 * Three cases apply. In inbound HBO mode, only an ECONOMY outbound passes, and also an ECONOMY
	 * inbound unless fares are combinable. In plain inbound mode, the outbound cabin must equal
	 * the chosen one. In outbound mode, cabins whose ordinal is below the chosen cabin's are
	 * refused, so the result depends on the enum's declaration order.
	 */
	private boolean shouldParseCabin(CabinTypeEnum outboundCabinTypeChosen) {
		boolean shouldParse = true;
		this.parseAll = true;

		if (inboundParsing && inboundHBOParsing) {
            if (!obCabin.equals(CabinTypeEnum.ECONOMY) || (!ibCabin.equals(CabinTypeEnum.ECONOMY)&&!isFareCombinable())) {
                shouldParse = false;
            }
        } else if(inboundParsing){
			shouldParse = obCabin.equals(outboundCabinTypeChosen);
		} else {
            if (ibCabin == null) { // no inbound cabin: skip outbound cabins ordered before the chosen one
                if (obCabin.ordinal() < outboundCabinTypeChosen.ordinal()) {
                    shouldParse = false;
                }
            } else {
                if(!inboundParsing && availableCabinSet.contains(obCabin)) {
					// A repeated outbound cabin with unpriced lines is accepted with parseAll
					// false and is not added to the set again, so only the listed references are
					// priced.
					if(!missingPricesLineRefs.isEmpty()){
						this.parseAll = false;
						return true;
					}
				}
                if (!availableCabinSet.contains(obCabin)) { // first time this outbound cabin is seen: reset missing refs and update the lowest inbound cabin
                    missingPricesLineRefs.clear();
                    updateLowestInboundCabin(ibCabin, outboundCabinTypeChosen);
                }
                if (obCabin.ordinal() < outboundCabinTypeChosen.ordinal()) {
                    shouldParse = false;
                }
            }
        }
		// Accepted cabins are recorded: the inbound cabin in inbound mode, the outbound cabin
		// otherwise.
		if (shouldParse) {
			if(inboundParsing){
				availableCabinSet.add(ibCabin);
			}else {
				availableCabinSet.add(obCabin);
			}
		}
		return shouldParse;
	}

	/**
	 * Sets lowestInboundCabin to the chosen outbound cabin when the returned inbound cabin equals
	 * it. It leaves the value, with a warning, when the ordinal already equals the chosen cabin's.
	 * Otherwise it takes availableInboundCabins at the chosen ordinal plus one; for example,
	 * ordinal 0 reads index 1. An index past the list's end throws, and the per-combination catch
	 * in parseFlights reports it.
	 */
	private void updateLowestInboundCabin(CabinTypeEnum cabinReturned, CabinTypeEnum outboundCabinTypeChosen) {
		if (cabinReturned.equals(outboundCabinTypeChosen)) {
            lowestInboundCabin = outboundCabinTypeChosen;
        } else if (lowestInboundCabin != null && lowestInboundCabin.ordinal() == outboundCabinTypeChosen.ordinal()) {
            Log.w(TAG, "Not setting lowestInboundCabin because it's already set to the lowest cabin. Inbound Cabin = "
                    + cabinReturned.toString() + " outboundCabinSelection = " + outboundCabinTypeChosen.toString());
        } else {
			int index = outboundCabinTypeChosen.ordinal();
            lowestInboundCabin = availableInboundCabins.get(index + 1);
        }
	}

	/**
	 * On outbound passes this also fills inboundDate while it is still null. Once a parse
	 * succeeds, that date is kept.
	 */
	private JSONArray getFlightOrderLines(JSONObject flightDetails) throws JSONException {
		JSONObject flightGroup;

		if (inboundParsing) {
			flightGroup = flightDetails.getJSONObject(KEY_INBOUND_FLIGHTS);
		} else {
			flightGroup = flightDetails.getJSONObject(KEY_OUTBOUND_FLIGHTS);
			if (inboundDate == null) {
				parseInboundDate(flightDetails);
			}
		}
		return flightGroup.getJSONArray(KEY_FLIGHT_ORDER_LINE);
	}

	/**
	 * Returns a new list in HashMap iteration order, so the order of lines is not defined by the
	 * response.
	 */
	public ArrayList<AvailabilityDetails> getOutboundDetails(){
		return new ArrayList<AvailabilityDetails>(outboundAvailabilityDetailsMap.values());
	}

	public ArrayList<AvailabilityDetails> getInboundDetails(){
		return new ArrayList<AvailabilityDetails>(inboundAvailabilityDetailsMap.values());
	}


	public ArrayList<AvailabilityDetails> getAvailabilityDetails(boolean getInbound){
		if (getInbound) {
			return getInboundDetails();
		} else {
			return getOutboundDetails();
		}
	}

	/**
	 * A copy of the set, in the set's iteration order. sortAvailability uses this order to group
	 * combinations.
	 */
	public ArrayList<CabinTypeEnum> getAvailableCabins() {
		return new ArrayList<>(availableCabinSet);
    }

	public CalendarRecommendation getCalendarRecommendation() {
		return calendarRecommendation;
	}

	public PointOfSale getPointOfSale() {
		return pointOfSale;
	}

	public CurrencyDetails getCurrencyDetails() {
		return currencyDetails;
	}

	/**
	 * Returns the field list itself, so changes made by a caller affect this object.
	 */
	public List<GeneralWarning> getGeneralWarnings() {
		return generalWarnings;
	}

	public String getSellingEngine() {
		return sellingEngine;
	}

	public boolean isLhbBranding() {
		return lhbBranding;
	}

	public boolean isFareCombinable() {
		return fareCombinable;
	}

	public TaxRange getTaxRange() {
		return taxRange;
	}

	public String getAdditionalPricingInformation() {
		return additionalPricingInformation;
	}

	public boolean isNoAirportCodeMatchesExist() {
		return noAirportCodeMatchesExist;
	}

	public Date getInboundDate() {
		return inboundDate;
	}
	/**
	 * Uses the departure date-time of the first segment of the first inbound order line, parsed
	 * with DateUtils' format. Failures, including an empty order line array, are only printed and
	 * leave inboundDate null, so the next outbound pass tries again.
	 */
	private void parseInboundDate(JSONObject flightDetails) {
		try {
			if (flightDetails.has(KEY_INBOUND_FLIGHTS)) {
				final JSONObject inboundFlightsGroup = flightDetails.getJSONObject(KEY_INBOUND_FLIGHTS);
				final JSONArray inboundFlightOrderLines = inboundFlightsGroup.getJSONArray(KEY_FLIGHT_ORDER_LINE);
				final String inboundFlightOrderLine = inboundFlightOrderLines.getString(0);
				final FlightOrderLine firstInboundFlightOrderLine = new Gson().fromJson(inboundFlightOrderLine, FlightOrderLine.class);
				if(firstInboundFlightOrderLine != null && !firstInboundFlightOrderLine.getFlightSegments().isEmpty()) {
					try {
						inboundDate = DateUtils.getDateFormat().parse(firstInboundFlightOrderLine.getFlightSegments().get(0).getSegment().getDeparture().getDateTime());
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null until some parseFlights call finds the rebranding key.
	 */
	public FareFamiliesRebranding getFareFamiliesRebranding(){
		return fareFamiliesRebranding;
	}

}
