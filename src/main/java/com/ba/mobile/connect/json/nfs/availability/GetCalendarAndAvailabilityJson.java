/*
 * Parses a flight availability response, held in the inherited json object, into per-flight-line
 * availability details, priced cabin combinations and summary data such as point of sale,
 * currency, tax range and warnings. parseOutbound runs the outbound pass. parseInbound and
 * parseInboundSelection work from a chosen outbound line. Each pass goes through parseCabins,
 * which walks the cabin-combination array, filters entries with checkCabinAvailability, builds
 * AvailabilityDetails through addFlightLine and prices them through parseFlightPrices. Much of the
 * data moves through fields rather than parameters: obCabin, ibCabin, flightLineRef,
 * singleAdultPrice and seatsAvailable are set for the current entry before addCabinCombination and
 * parseSegmentDetails read them, so the order of calls within a pass matters. A JSONException is
 * logged through ExceptionLogger instead of being thrown, and inside the cabin loop any exception
 * only skips that one entry.
 */
package com.ba.mobile.connect.json.nfs.availability;

import com.ba.mobile.common.model.selling.network.FlightQuote;
import com.ba.mobile.common.model.selling.network.FullFlightSegment;
import com.ba.mobile.common.model.selling.network.SegmentDetails;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.nfs.PointOfSale;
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

import unnamed.AirportFilter;
import unnamed.CabinClass2;
import unnamed.DateFormats;
import unnamed.ExceptionLogger;
import unnamed.Logger;
import unnamed.SearchSession;

/**
 * One instance carries state across passes. The two detail maps are cleared at the start of each
 * non-selection pass. availableCabinSet, availableInboundCabins and generalWarnings are never
 * cleared by this class, so they keep growing when several passes run on the same instance.
 */
public class GetCalendarAndAvailabilityJson extends FirstJsonElement {
    static final String KEY_HBO_FARE = "hboFare";
    private static final String KEY_FLIGHT_AND_FARE_DETAILS = "flightsFaresAndAvailabilityDetails";
    private static final String KEY_FLIGHT_DETAILS = "flightDetails";
    private static final String KEY_OUTBOUND_FLIGHTS = "outboundFlightsGroup";
    private static final String KEY_FLIGHT_ORDER_LINE = "flightOrderLine";
    private static final String KEY_FARE_INCLUSIVE_OF_TAX = "fareInclusiveOfTax";
    private static final String KEY_PRODUCT_NAME = "productName";
    private static final String KEY_POINT_OF_SALE = "pointOfSale";
    private static final String KEY_CURRENCY_DETAILS = "currencyDetails";
    private static final String KEY_CABINS_AND_AVAILABILITIES = "cabinCombinationAndFlightAvailability";
    private static final String KEY_INBOUND_CABIN = "inboundCabin";
    private static final String KEY_OUTBOUND_CABIN = "outboundCabin";
    private static final String KEY_CABIN_COMBINATION = "cabinCombination";
    private static final String KEY_TAX = "tax";
    private static final String KEY_FARE = "fare";
    private static final String KEY_SELLING_ENGINE = "sellingEngine";
    private static final String KEY_SINGLE_ADULT_PRICE = "singleAdultPrice";
    private static final String KEY_FARE_EXPLORER_DETAILS = "fareExplorerCalendarAvailabilityDetails";
    private static final String KEY_CALENDER_RECOMMENDATION = "calendarRecommendations";
    private static final String KEY_NO_MATCHING_AIRPORT_CODE = "noAirportCodeMatchesExist";
    private static final String KEY_SEATS_AVAILABLE = "seatsAvailable";
    private static final String KEY_FARE_COMBINABLE = "faresCombinable";
    private static final String KEY_FLIGHT_PRICES = "flightPrices";
    private static final String KEY_OUTBOUND_FLIGHT_RECOMMENDATION = "outboundFlightRecommendation";
    private static final String KEY_INBOUND_FLIGHT_RECOMMENDATION = "inboundRecommendation";
    private static final String KEY_LHB_BRANDING = "branding";
    private static final String KEY_INBOUND_FLIGHTS = "inboundFlightsGroup";
    /**
     * Resolves to flightOrderLineReference, the key that holds a recommendation's flight line
     * reference.
     */
    private static final String KEY_LINE_REF = KEY_FLIGHT_ORDER_LINE + "Reference";
    private static final String KEY_SEGMENT_DETAILS = "segmentDetails";
    private static final String TAX_RANGE = "taxRange";
    private static final String ADDITIONAL_PRICING_INFORMATION = "additionalPricingInformation";
    private static final String GENERAL_WARNING = "generalWarning";
    private static final String FARE_FAMILIES_REBRANDING = "fareFamiliesRebranding";

    /**
     * Outbound AvailabilityDetails keyed by the flight order line reference string. addFlightLine
     * fills it, addToAvailability and parseSegmentDetails price it, and sortCombinations regroups
     * its cabin lists.
     */
    private HashMap<String, AvailabilityDetails> outboundAvailabilityDetailsMap = new HashMap<>();
    /**
     * Inbound counterpart of the outbound map, written instead of it whenever inboundParsing is
     * true.
     */
    private HashMap<String, AvailabilityDetails> inboundAvailabilityDetailsMap = new HashMap<>();
    /**
     * Cabins that passed checkCabinAvailability: outbound cabins on the outbound pass, inbound
     * cabins when inboundParsing is set. sortCombinations keeps only the combinations whose cabin
     * is in this set.
     */
    private HashSet<CabinClass2> availableCabinSet = new HashSet<>();
    private List<GeneralWarning> generalWarnings = new ArrayList<>();

    private PointOfSale pointOfSale;
    private CurrencyDetails currencyDetails;
    private CalendarRecommendation calendarRecommendation;

    private String sellingEngine;
    private String additionalPricingInformation;

    /**
     * Cabins of the cabin-combination entry currently being walked. ibCabin is only overwritten
     * when the entry has an inbound cabin, so an entry without one keeps the previous entry's
     * value.
     */
    private CabinClass2 obCabin;
    private CabinClass2 ibCabin;
    /**
     * seatsAvailable and singleAdultPrice hold the current recommendation's values and must be set
     * before addCabinCombination reads them.
     */
    private String seatsAvailable;
    /**
     * The line reference that the next addToAvailability and parseSegmentDetails calls write to.
     * On the inbound path, parseFlightPrices switches it to the inbound line reference.
     */
    private String flightLineRef;
    private boolean fareCombinable;
    /**
     * Both are set at the start of every parseCabins call. inboundParsing selects the inbound map
     * and the inbound order lines. inboundHBOParsing records whether the chosen outbound fare was
     * HBO.
     */
    private Boolean inboundParsing;
    private Boolean inboundHBOParsing;
    private boolean noAirportCodeMatchesExist;
    private JSONObject singleAdultPrice;
    private boolean lhbBranding;
    private TaxRange taxRange;
    /**
     * The chosen outbound line; inbound prices are only read from the recommendation with this
     * reference.
     */
    private String selectedOutboundFlightLineRef;
    /**
     * Outbound line references seen in flight order lines that have not yet been given a positive
     * fare. Later entries for an already seen cabin only price these lines.
     */
    private ArrayList<String> missingPricesLineRefs = new ArrayList<>();
    /**
     * Moves through availableInboundCabins, indexed by enum ordinal. updateLowestInboundCabin sets
     * it, and it advances when an entry lacks fare details.
     */
    private CabinClass2 lowestInboundCabin;
    private Date inboundDate;
    /**
     * True when a cabin entry should mark all its lines and price every recommendation. False when
     * the entry only fills missing prices.
     */
    private boolean parseAll;
    /**
     * Distinct inbound cabins, in the order they first appear in the response.
     */
    private ArrayList<CabinClass2> availableInboundCabins = new ArrayList<>();
    private FareFamiliesRebranding fareFamiliesRebranding;

    /**
     * Reads the summary data first, then runs the cabins with no inbound cabin and inboundParsing
     * false, rebuilding outboundAvailabilityDetailsMap from scratch.
     */
    public void parseOutbound(CabinClass2 outboundCabin) {
        parseNoAirportCodeFlag();
        parseGeneralWarnings();
        parseSummaryFields();
        parseCalendarRecommendation();
        parseCabins(outboundCabin, null, false, false, false);
    }

    /**
     * Writes the selected outbound line's price and segment details into the SearchSession
     * selected flight. Because inboundSelection is true, the maps are not cleared and no flight
     * lines are added. With a non-null inboundCabin, only an entry whose cabins match both given
     * cabins is used.
     */
    public void parseInbound(CabinClass2 outboundCabin, CabinClass2 inboundCabin, String selectedOutboundFlightLineRef, Boolean selectedHBO) {
        this.selectedOutboundFlightLineRef = selectedOutboundFlightLineRef;
        parseCabins(outboundCabin, inboundCabin, false, selectedHBO, true);
    }

    /**
     * First refreshes the selected flight through parseInbound with no inbound cabin, then rereads
     * the summary fields. It then runs a full pass with inboundParsing true, which clears both
     * maps and fills the inbound map from the inboundFlightsGroup lines priced under the selected
     * outbound line.
     */
    public void parseInboundSelection(CabinClass2 outboundCabin, String selectedOutboundFlightLineRef, Boolean selectedHBO) {
        this.selectedOutboundFlightLineRef = selectedOutboundFlightLineRef;
        parseInbound(outboundCabin, null, selectedOutboundFlightLineRef, selectedHBO);
        parseNoAirportCodeFlag();
        parseGeneralWarnings();
        parseSummaryFields();
        parseCabins(outboundCabin, null, true, selectedHBO, false);
    }

    /**
     * Walks cabinCombinationAndFlightAvailability once. isHbo becomes inboundParsing and
     * selectedHBO becomes inboundHBOParsing. inboundSelection switches between building the detail
     * maps and updating only the SearchSession selected flight.
     */
    private void parseCabins(CabinClass2 outboundCabin, CabinClass2 inboundCabin, boolean isHbo, boolean selectedHBO, boolean inboundSelection) {
        inboundParsing = isHbo;
        inboundHBOParsing = selectedHBO;
        try {
            // A selection pass only updates the session flight, so keeping the maps preserves the
            // results of the earlier pass.
            if (!inboundSelection) {
                inboundAvailabilityDetailsMap.clear();
                outboundAvailabilityDetailsMap.clear();
            }

            // Replaced only when the key is present; otherwise the value from an earlier pass
            // stays.
            if (json.has(FARE_FAMILIES_REBRANDING)) {
                String rebranding = json.getString(FARE_FAMILIES_REBRANDING);
                fareFamiliesRebranding = new Gson().fromJson(rebranding, FareFamiliesRebranding.class);
            }

            if (json.has(KEY_CABINS_AND_AVAILABILITIES)) {
                JSONArray cabins = json.getJSONArray(KEY_CABINS_AND_AVAILABILITIES);
                // Only the outbound pass records inbound cabins, and it does so before the loop
                // because checkCabinAvailability and the no-details branch index
                // availableInboundCabins.
                if (!inboundParsing && !inboundSelection) {
                    collectInboundCabins(cabins);
                }
                // On a selection pass this starts true and drops to false once the selected line
                // is found, so later entries fail the condition below and the selection is applied
                // only once.
                boolean availabilityDetailsExist = inboundSelection;
                for (int i = 0; i < cabins.length(); i++) {
                    // An exception in one entry, such as a missing outbound cabin or order line,
                    // is logged and the loop moves on to the next entry.
                    try {
                        JSONObject jsonObject = (JSONObject) cabins.get(i);
                        JSONObject cabinCombination = jsonObject.optJSONObject(KEY_CABIN_COMBINATION);
                        if (cabinCombination != null) {
                            if (cabinCombination.has(KEY_INBOUND_CABIN)) {
                                ibCabin = CabinClass2.getByCabinCodeForFlightSelling(cabinCombination.getString(KEY_INBOUND_CABIN));
                            }
                            obCabin = CabinClass2.getByCabinCodeForFlightSelling(cabinCombination.getString(KEY_OUTBOUND_CABIN));
                            // A non-selection pass filters through checkCabinAvailability, which
                            // also sets parseAll. A selection pass only accepts entries whose
                            // outbound cabin equals the requested one.
                            if ((!inboundSelection && checkCabinAvailability(outboundCabin))
                                    || (inboundSelection && availabilityDetailsExist && obCabin.equals(outboundCabin))) {
                                JSONObject flightsFaresAndAvailabilityDetails = jsonObject.optJSONObject(KEY_FLIGHT_AND_FARE_DETAILS);
                                if (flightsFaresAndAvailabilityDetails != null) {
                                    if (!inboundSelection) {
                                        // The fareInclusiveOfTax flag is stored on each new
                                        // AvailabilityDetails.
                                        Boolean savedForFuture = flightsFaresAndAvailabilityDetails.getBoolean(KEY_FARE_INCLUSIVE_OF_TAX);
                                        JSONObject flightDetails = flightsFaresAndAvailabilityDetails.optJSONObject(KEY_FLIGHT_DETAILS);
                                        JSONArray flightOrderLinesArray = getFlightOrderLines(flightDetails);
                                        for (int j = 0; j < flightOrderLinesArray.length(); j++) {
                                            FlightOrderLine flightOrderLine = new Gson().fromJson(flightOrderLinesArray.getString(j), FlightOrderLine.class);
                                            addFlightLine(flightOrderLine, savedForFuture);
                                            // On a full outbound pass every line starts out
                                            // missing a price; parseFlightPrices removes it once a
                                            // positive fare is found.
                                            if ((!inboundParsing) && parseAll) {
                                                missingPricesLineRefs.add(flightOrderLine.getLineReference().toString());
                                            }
                                        }
                                    }
                                    if (flightsFaresAndAvailabilityDetails.has(KEY_FLIGHT_PRICES)) {
                                        JSONObject flightPrices = flightsFaresAndAvailabilityDetails.getJSONObject(KEY_FLIGHT_PRICES);
                                        JSONArray outboundFlightRecommendation = flightPrices.getJSONArray(KEY_OUTBOUND_FLIGHT_RECOMMENDATION);
                                        for (int j = 0; j < outboundFlightRecommendation.length(); j++) {
                                            JSONObject outboundRecommendation = outboundFlightRecommendation.getJSONObject(j);

                                            flightLineRef = outboundRecommendation.getString(KEY_LINE_REF);
                                            if (inboundSelection && selectedOutboundFlightLineRef.equals(flightLineRef)
                                                    && (inboundCabin == null || (inboundCabin == ibCabin && outboundCabin == obCabin))) {
                                                // The fare must match the selection's HBO state: an
                                                // HBO recommendation with a positive fare for an HBO
                                                // selection, or a non-HBO recommendation for a
                                                // non-HBO selection. For example, with selectedHBO
                                                // false and an hboFare key present, this
                                                // recommendation is passed over.
                                                if ((outboundRecommendation.getJSONObject(KEY_SINGLE_ADULT_PRICE).getDouble(KEY_FARE) > 0
                                                        && outboundRecommendation.has(KEY_HBO_FARE) && selectedHBO)
                                                        || (!outboundRecommendation.has(KEY_HBO_FARE) && !selectedHBO)) {
                                                    // Segment details are added whether or not a new
                                                    // combination was appended.
                                                    if (addCombinationIfAbsent(outboundRecommendation, outboundCabin)) {
                                                        addSegmentDetails(outboundRecommendation);
                                                    } else {
                                                        addSegmentDetails(outboundRecommendation);
                                                    }
                                                    // Stops at the first matching recommendation and
                                                    // blocks later entries.
                                                    availabilityDetailsExist = false;
                                                    break;
                                                }
                                            } else if ((!inboundSelection && parseAll) || missingPricesLineRefs.contains(flightLineRef)) {
                                                parseFlightPrices(outboundRecommendation);
                                            }
                                        }
                                    }

                                } else if (lowestInboundCabin != null && lowestInboundCabin.ordinal() != (availableInboundCabins.size() - 1)) {
                                    lowestInboundCabin = availableInboundCabins.get(lowestInboundCabin.ordinal() + 1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.log(e);
                    }
                }
                //sort combinations for prices per line
                sortCombinations(outboundAvailabilityDetailsMap, false);
                sortCombinations(inboundAvailabilityDetailsMap, true);
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Rewrites each line's cabin list in place with the grouped order from groupByCabin, using
     * availableCabinSet as the cabin order. Combinations for cabins not in that set are dropped.
     */
    private void sortCombinations(Map<String, AvailabilityDetails> detailsMap, Boolean isInbound) {
        for (String key : detailsMap.keySet()) {
            List<CabinCombination> newCabinCombinations = groupByCabin(getAvailableCabins(), detailsMap.get(key).getCabinList(), isInbound);
            detailsMap.get(key).getCabinList().clear();
            detailsMap.get(key).getCabinList().addAll(newCabinCombinations);
        }
    }

    /**
     * Builds the result cabin by cabin in the order of cabinTypes, picking the combinations whose
     * outbound or inbound cabin (chosen by isInbound) equals that cabin.
     */
    private List<CabinCombination> groupByCabin(List<CabinClass2> cabinTypes, List<CabinCombination> cabinCombinations, Boolean isInbound) {
        List<CabinCombination> modifiedList = new ArrayList<>();
        for (int i = 0; i < cabinTypes.size(); i++) {
            CabinClass2 cabin = cabinTypes.get(i);
            List<CabinCombination> cabinCombinationsByType = new ArrayList<>();
            for (CabinCombination cabinCombination : cabinCombinations) {
                if (cabin.equals(cabinCombination.getCabin(isInbound))) {
                    // Inserting at the front reverses the original order, and the stable sort
                    // below then only moves HBO combinations behind non-HBO ones. Example: A
                    // non-HBO, B HBO, C non-HBO becomes C, B, A, then C, A, B.
                    cabinCombinationsByType.add(0, cabinCombination);
                }
            }

            Collections.sort(cabinCombinationsByType, new CabinCombinationComparator());

            modifiedList.addAll(cabinCombinationsByType);
        }
        return modifiedList;
    }

    /**
     * Appends a combination to the selected flight and returns true unless an existing combination
     * matching the outbound cabin and HBO flag has the same fare. Example: with an existing
     * non-HBO entry at 120.0, a recommendation at 120.0 returns false. At 135.0, the first entry's
     * fare is saved as the previous fare and a new entry is added.
     */
    private boolean addCombinationIfAbsent(JSONObject outboundRecommendation, CabinClass2 outboundCabin) throws JSONException {
        boolean newCombination = true;
        JSONObject singleAdultPrice = outboundRecommendation.getJSONObject(KEY_SINGLE_ADULT_PRICE);
        //add price field to UI model if absent
        for (CabinCombination selectedCombination : SearchSession.getInstance(false).getSelectedFlight().getCabinList()) {
            if (!selectedCombination.matches(outboundCabin, outboundRecommendation.has(GetCalendarAndAvailabilityJson.KEY_HBO_FARE))) {
                continue;
            }
            // Only the first matching combination is compared, using exact double equality on the
            // fare.
            newCombination = singleAdultPrice.getDouble(KEY_FARE) != selectedCombination.getFare();
            break;
        }
        if (newCombination) {
            // Records the first existing combination's fare as the previous fare before the new
            // one is appended.
            if (!SearchSession.getInstance(false).getSelectedFlight().getCabinList().isEmpty()) {
                SearchSession.getInstance(false).getSelectedFlight().setPreviousFare(SearchSession.getInstance(false).getSelectedFlight().getCabinList().get(0).getFare());
            }
            String productName = "";
            if (outboundRecommendation.has(GetCalendarAndAvailabilityJson.KEY_PRODUCT_NAME)) {
                productName = outboundRecommendation.getString(GetCalendarAndAvailabilityJson.KEY_PRODUCT_NAME);
            }
            // Uses the obCabin and ibCabin fields of the current entry, not the outboundCabin
            // parameter, and leaves seats available null.
            CabinCombination combination = new CabinCombination(obCabin, ibCabin, singleAdultPrice.getDouble(KEY_TAX), singleAdultPrice.getDouble(KEY_FARE), outboundRecommendation.has(GetCalendarAndAvailabilityJson.KEY_HBO_FARE),
                    null, outboundRecommendation.has(GetCalendarAndAvailabilityJson.KEY_PRODUCT_NAME), productName);
            SearchSession.getInstance(false).getSelectedFlight().getCabinList().add(combination);
        }
        return newCombination;
    }

    /**
     * Attaches each segment detail to the selected flight's matching segment under obCabin.
     * segmentNumber is 1-based, so segment 1 maps to index 0.
     */
    private void addSegmentDetails(JSONObject outboundRecommendation) {
        try {
            JSONArray segmentDetails = outboundRecommendation.getJSONArray(KEY_SEGMENT_DETAILS);
            if (segmentDetails.length() > 0) {
                for (int i = 0; i < segmentDetails.length(); i++) {
                    Gson gson = new Gson();
                    SegmentDetails segmentDetail = gson.fromJson(segmentDetails.getString(i), SegmentDetails.class);
                    int segment = segmentDetail.getSegmentNumber() - 1;
                    FullFlightSegment flightSegment = SearchSession.getInstance(false).getSelectedFlight().getFlightDetails().getSegments().get(segment);
                    flightSegment.getFlightQuote().addSegmentDetails(obCabin, segmentDetail);
                }
            }
        } catch (Exception e) {
            // Any exception, including a segment number beyond the selected flight's segments, is
            // logged and skips the remaining details.
            ExceptionLogger.log(e);
        }
    }

    /**
     * Collects each distinct inbound cabin once, in order of first appearance, skipping entries
     * without a cabin combination or an inbound cabin. The list is never cleared, so repeated
     * passes only add new cabins.
     */
    private void collectInboundCabins(JSONArray cabinsAndAvailabilitiesArr) throws JSONException {
        for (int i = 0; i < cabinsAndAvailabilitiesArr.length(); i++) {
            JSONObject jsonObject = (JSONObject) cabinsAndAvailabilitiesArr.get(i);
            JSONObject cabinCombination = jsonObject.optJSONObject(KEY_CABIN_COMBINATION);
            if (cabinCombination != null && cabinCombination.has(KEY_INBOUND_CABIN)) {
                CabinClass2 inboundCabin = CabinClass2.getByCabinCodeForFlightSelling(cabinCombination.getString(KEY_INBOUND_CABIN));
                if (!availableInboundCabins.contains(inboundCabin)) {
                    availableInboundCabins.add(inboundCabin);
                }
            }
        }
    }

    /**
     * Reads each optional summary key into its field, and absent keys leave the earlier value. One
     * try covers every key, so a JSONException on one key skips all the keys after it.
     */
    private void parseSummaryFields() {
        try {
            if (json.has(KEY_POINT_OF_SALE)) {
                String pos = json.getJSONObject(KEY_POINT_OF_SALE).toString();
                pointOfSale = new Gson().fromJson(pos, PointOfSale.class);
            }

            if (json.has(KEY_CURRENCY_DETAILS)) {
                String currency = json.getString(KEY_CURRENCY_DETAILS);
                currencyDetails = new Gson().fromJson(currency, CurrencyDetails.class);
            }

            if (json.has(KEY_SELLING_ENGINE)) {
                sellingEngine = json.getString(KEY_SELLING_ENGINE);
            }

            if (json.has(TAX_RANGE)) {
                String taxRangeString = json.getString(TAX_RANGE);
                taxRange = new Gson().fromJson(taxRangeString, TaxRange.class);
            }

            if (json.has(ADDITIONAL_PRICING_INFORMATION)) {
                additionalPricingInformation = json.getString(ADDITIONAL_PRICING_INFORMATION);
            }

            if (json.has(KEY_LHB_BRANDING)) {
                lhbBranding = json.getBoolean(KEY_LHB_BRANDING);
            }

            if (json.has(KEY_FARE_COMBINABLE)) {
                fareCombinable = json.getBoolean(KEY_FARE_COMBINABLE);
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Appends every warning in the array; the list is not cleared, so each call adds to what
     * earlier calls collected.
     */
    private void parseGeneralWarnings() {
        try {
            if (json.has(GENERAL_WARNING)) {
                JSONArray generalWarningArray = json.getJSONArray(GENERAL_WARNING);
                for (int i = 0; i < generalWarningArray.length(); i++) {
                    generalWarnings.add(new Gson().fromJson(generalWarningArray.getJSONObject(i).toString(), GeneralWarning.class));
                }
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * An absent key leaves the flag false or at its earlier value.
     */
    private void parseNoAirportCodeFlag() {
        try {
            if (json.has(KEY_NO_MATCHING_AIRPORT_CODE)) {
                noAirportCodeMatchesExist = json.getBoolean(KEY_NO_MATCHING_AIRPORT_CODE);
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Once the outer key exists, the inner calendarRecommendations value is required. If it is
     * missing, the JSONException is logged and the field keeps its earlier value.
     */
    private void parseCalendarRecommendation() {
        try {
            if (json.has(KEY_FARE_EXPLORER_DETAILS)) {
                JSONObject fareExplorer = json.getJSONObject(KEY_FARE_EXPLORER_DETAILS);
                String calendarRecString = fareExplorer.getString(KEY_CALENDER_RECOMMENDATION);
                calendarRecommendation = new Gson().fromJson(calendarRecString, CalendarRecommendation.class);
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    private boolean hasHboFare(JSONObject outboundRecommendation) {
        return outboundRecommendation.has(KEY_HBO_FARE);
    }

    private boolean hasProductName(JSONObject outboundRecommendation) {
        return outboundRecommendation.has(KEY_PRODUCT_NAME);
    }

    private String getProductName(JSONObject outboundRecommendation) throws JSONException {
        return outboundRecommendation.getString(KEY_PRODUCT_NAME);
    }

    /**
     * Builds a combination from the current obCabin, ibCabin, singleAdultPrice and seatsAvailable
     * fields, so callers must set those first.
     */
    private void addCabinCombination(Boolean outboundHBO, Boolean namedFare, String productName) throws JSONException {

        addToAvailability(new CabinCombination(obCabin, ibCabin, singleAdultPrice.getDouble(KEY_TAX), singleAdultPrice.getDouble(KEY_FARE), outboundHBO, seatsAvailable, namedFare, productName));
    }

    /**
     * Appends to the flightLineRef entry of the inbound or outbound map. The entry must already
     * exist from addFlightLine, because a missing key yields null and a NullPointerException.
     */
    private void addToAvailability(CabinCombination cabinCombination) {
        if (inboundParsing) {
            inboundAvailabilityDetailsMap.get(flightLineRef).getCabinList().add(cabinCombination);
        } else {
            outboundAvailabilityDetailsMap.get(flightLineRef).getCabinList().add(cabinCombination);
        }
    }

    /**
     * Attaches segment details to the flight quotes of the flightLineRef entry in the map chosen
     * by inboundParsing; a null or empty array does nothing. Segment numbers are 1-based.
     */
    private void parseSegmentDetails(JSONArray segmentDetails) {
        try {
            if (segmentDetails != null && segmentDetails.length() > 0) {
                for (int i = 0; i < segmentDetails.length(); i++) {
                    Gson gson = new Gson();
                    SegmentDetails segmentDetail = gson.fromJson(segmentDetails.getString(i), SegmentDetails.class);
                    int segment = segmentDetail.getSegmentNumber() - 1;
                    AvailabilityDetails inboundAvailabilityDetails = inboundAvailabilityDetailsMap.get(flightLineRef);
                    AvailabilityDetails outboundAvailabilityDetails = outboundAvailabilityDetailsMap.get(flightLineRef);
                    if (inboundParsing && inboundAvailabilityDetails != null) {
                        CabinClass2 cabinType = ibCabin;
                        // With branding on, the last combination in the line's list, which is the
                        // one just added, decides the cabin: a named HBO fare is filed under
                        // ECONOMY_BASIC instead of the parsed cabin.
                        if (isLhbBranding()) {
                            CabinCombination combination = inboundAvailabilityDetails.getCabinList().get(inboundAvailabilityDetails.getCabinList().size() - 1);
                            if (combination.isProductNamed() && combination.isHBO()) {
                                cabinType = CabinClass2.ECONOMY_BASIC;
                            }
                        }
                        FullFlightSegment flightSegment = inboundAvailabilityDetails.getFlightDetails().getSegments().get(segment);
                        // Creates the quote on first use so the segment detail has a quote to
                        // attach to.
                        if (flightSegment.getFlightQuote() == null) {
                            flightSegment.setFlightQuote(new FlightQuote());
                        }
                        flightSegment.getFlightQuote().addSegmentDetails(cabinType, segmentDetail);

                    } else if (!inboundParsing && outboundAvailabilityDetails != null) {
                        CabinClass2 cabinType = obCabin;
                        if (isLhbBranding()) {
                            CabinCombination combination = outboundAvailabilityDetails.getCabinList().get(outboundAvailabilityDetails.getCabinList().size() - 1);
                            if (combination.isProductNamed() && combination.isHBO()) {
                                cabinType = CabinClass2.ECONOMY_BASIC;
                            }
                        }
                        FullFlightSegment flightSegment = outboundAvailabilityDetails.getFlightDetails().getSegments().get(segment);
                        if (flightSegment.getFlightQuote() == null) {
                            flightSegment.setFlightQuote(new FlightQuote());
                        }
                        flightSegment.getFlightQuote().addSegmentDetails(cabinType, segmentDetail);
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here. Other exceptions, such as an out-of-range segment
            // index, reach the per-entry catch in parseCabins.
            ExceptionLogger.log(e);
        }
    }

    /**
     * Returns a new array ordered by CabinCombinationJsonComparator and leaves the input
     * unchanged. If reading an element fails, the returned array is empty.
     */
    private JSONArray sortJsonCombinations(JSONArray cabinCombinations) {
        JSONArray sortedCabinCombinations = new JSONArray();
        try {
            ArrayList<JSONObject> cabinCombinationArray = new ArrayList<>();
            for (int i = 0; i < cabinCombinations.length(); i++) {
                cabinCombinationArray.add(cabinCombinations.getJSONObject(i));
            }
            Collections.sort(cabinCombinationArray, new CabinCombinationJsonComparator());
            for (int i = 0; i < cabinCombinationArray.size(); i++) {
                sortedCabinCombinations.put(cabinCombinationArray.get(i));
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        return sortedCabinCombinations;
    }

    /**
     * On the inbound path, reads the inbound recommendations nested under the selected outbound
     * recommendation. On the outbound path, prices the outbound recommendation itself.
     */
    private void parseFlightPrices(JSONObject outboundRecommendation) throws JSONException {
        if (inboundParsing) {
            // Only the selected outbound line is used, and only when its HBO flag matches the
            // session's selected flight, unless fares are not combinable, in which case either
            // kind is accepted.
            if (flightLineRef.equals(selectedOutboundFlightLineRef) &&
                    ((SearchSession.getInstance(false).getSelectedFlight().isHBO() && outboundRecommendation.has(KEY_HBO_FARE))
                            || (!SearchSession.getInstance(false).getSelectedFlight().isHBO() && !outboundRecommendation.has(KEY_HBO_FARE))
                            || !isFareCombinable())) {
                JSONArray inboundRecommendation = outboundRecommendation.getJSONArray(KEY_INBOUND_FLIGHT_RECOMMENDATION);
                JSONArray sortedCabinCombinationsJson = sortJsonCombinations(inboundRecommendation);
                for (int j = 0; j < sortedCabinCombinationsJson.length(); j++) {
                    // optBoolean gives false when hboFare is absent.
                    Boolean outboundHBO = sortedCabinCombinationsJson.getJSONObject(j).optBoolean(KEY_HBO_FARE);
                    Boolean namedFare = sortedCabinCombinationsJson.getJSONObject(j).has(KEY_PRODUCT_NAME);
                    String productName = "";
                    if (namedFare) {
                        productName = sortedCabinCombinationsJson.getJSONObject(j).getString(KEY_PRODUCT_NAME);
                    }
                    // From here on, flightLineRef names the inbound line, so the combination and
                    // segment details go to that inbound map entry.
                    flightLineRef = sortedCabinCombinationsJson.getJSONObject(j).getString(KEY_LINE_REF);
                    // HBO entries on an HBO pass, and any named fare, are kept with their name.
                    // Otherwise, non-HBO entries on a non-HBO pass, or any entry under branding,
                    // are kept unnamed. Example: inboundHBOParsing false, an unnamed HBO entry and
                    // branding off give no combination, but segment details are still read.
                    if ((inboundHBOParsing && outboundHBO) || namedFare) {
                        applyPriceEntry(sortedCabinCombinationsJson, j, outboundHBO, namedFare, productName);
                    } else if (((!inboundHBOParsing && !outboundHBO) || lhbBranding)) {
                        applyPriceEntry(sortedCabinCombinationsJson, j, outboundHBO, false, productName);
                    }
                    parseSegmentDetails(sortedCabinCombinationsJson.getJSONObject(j).getJSONArray(KEY_SEGMENT_DETAILS));
                }
            }
        } else {
            seatsAvailable = getSeatsAvailable(outboundRecommendation);
            singleAdultPrice = outboundRecommendation.getJSONObject(KEY_SINGLE_ADULT_PRICE);
            // A zero fare adds nothing and leaves the line in missingPricesLineRefs, so a later
            // entry can price it.
            if (singleAdultPrice.getDouble(KEY_FARE) > 0) {
                Boolean outboundHBO = hasHboFare(outboundRecommendation);
                Boolean namedFare = hasProductName(outboundRecommendation);
                String productName = "";
                if (namedFare) {
                    productName = getProductName(outboundRecommendation);
                }

                missingPricesLineRefs.remove(flightLineRef);
                addCabinCombination(outboundHBO, namedFare, productName);
                parseSegmentDetails(outboundRecommendation.getJSONArray(KEY_SEGMENT_DETAILS));
            }
        }
    }

    /**
     * Null when the key is absent.
     */
    private String getSeatsAvailable(JSONObject flight) throws JSONException {
        return flight.has(KEY_SEATS_AVAILABLE) ? flight.getString(KEY_SEATS_AVAILABLE) : null;
    }

    /**
     * Sets seatsAvailable and singleAdultPrice from element j before addCabinCombination reads
     * them.
     */
    private void applyPriceEntry(JSONArray sortedCabinCombinationsJson, int j, Boolean outboundHBO, Boolean namedFare, String productName) throws JSONException {
        seatsAvailable = sortedCabinCombinationsJson.getJSONObject(j).has(KEY_SEATS_AVAILABLE) ? sortedCabinCombinationsJson.getJSONObject(j).getString(KEY_SEATS_AVAILABLE) : null;
        singleAdultPrice = sortedCabinCombinationsJson.getJSONObject(j).getJSONObject(KEY_SINGLE_ADULT_PRICE);
        addCabinCombination(outboundHBO, namedFare, productName);
    }

    /**
     * Adds an AvailabilityDetails for the line to the map chosen by inboundParsing. A line
     * reference already present is left as it is, so the first entry's order line and tax flag
     * win.
     */
    private void addFlightLine(FlightOrderLine flightOrderLine, Boolean savedForFuture) {
        if (inboundParsing && !inboundAvailabilityDetailsMap.containsKey(flightOrderLine.getLineReference().toString())) {
            AvailabilityDetails availabilityDetails = new AvailabilityDetails();
            availabilityDetails.setFlightDetails(flightOrderLine);
            availabilityDetails.setFareInclusiveOfTax(savedForFuture);
            inboundAvailabilityDetailsMap.put(flightOrderLine.getLineReference().toString(), availabilityDetails);
        } else if (!inboundParsing && !outboundAvailabilityDetailsMap.containsKey(flightOrderLine.getLineReference().toString())) {
            AvailabilityDetails availabilityDetails = new AvailabilityDetails();
            availabilityDetails.setFlightDetails(flightOrderLine);
            availabilityDetails.setFareInclusiveOfTax(savedForFuture);
            outboundAvailabilityDetailsMap.put(flightOrderLine.getLineReference().toString(), availabilityDetails);
        }
    }

    /**
     * Decides whether the current obCabin and ibCabin entry is used, and sets parseAll. An
     * accepted entry adds ibCabin on inbound passes, or obCabin on outbound ones, to
     * availableCabinSet, except on the early return below.
     */
    private boolean checkCabinAvailability(CabinClass2 outboundCabinSelection) {
        boolean meetsAvailabilityPredicate = true;
        parseAll = true;
        // Inbound HBO pass: the outbound cabin must be economy, and so must the inbound cabin
        // unless fares are combinable. Example: economy outbound, another cabin inbound and fares
        // not combinable gives a rejection.
        if (inboundParsing && inboundHBOParsing) {
            if (!obCabin.equals(CabinClass2.ECONOMY)
                    || (!ibCabin.equals(CabinClass2.ECONOMY) && !isFareCombinable())) {
                meetsAvailabilityPredicate = false;
            }
        } else if (inboundParsing) {
            meetsAvailabilityPredicate = obCabin.equals(outboundCabinSelection);
        } else {
            // Without an inbound cabin, outbound cabins with a lower ordinal than the selection
            // are rejected. With a selection ordinal of 2, ordinal 1 fails and ordinal 3 passes.
            if (ibCabin == null) {
                // only Outbound shall be parsed
                if (obCabin.ordinal() < outboundCabinSelection.ordinal()) {
                    meetsAvailabilityPredicate = false;
                }
            } else {
                // A cabin seen before that still has unpriced lines is accepted without a full
                // parse: with parseAll false, only recommendations for missing lines are priced
                // and no new lines are marked missing.
                if (availableCabinSet.contains(obCabin) && !missingPricesLineRefs.isEmpty()) {
                    parseAll = false;
                    return true;
                } else if (!availableCabinSet.contains(obCabin)) {
                    // A new outbound cabin starts a fresh missing list and updates
                    // lowestInboundCabin.
                    missingPricesLineRefs.clear();
                    updateLowestInboundCabin(ibCabin, outboundCabinSelection);
                }
                if (obCabin.ordinal() < outboundCabinSelection.ordinal()) {
                    meetsAvailabilityPredicate = false;
                }
            }
        }

        if (meetsAvailabilityPredicate) {
            if (inboundParsing) {
                availableCabinSet.add(ibCabin);
            } else {
                availableCabinSet.add(obCabin);
            }
        }

        return meetsAvailabilityPredicate;
    }

    /**
     * Sets lowestInboundCabin to the selection when the inbound cabin equals it, and keeps it when
     * it already has the selection's ordinal. Otherwise it takes availableInboundCabins at the
     * selection's ordinal plus one; an index past the end throws, and the per-entry catch in
     * parseCabins logs it.
     */
    private void updateLowestInboundCabin(CabinClass2 ibCabin, CabinClass2 outboundCabinSelection) {
        if (ibCabin.equals(outboundCabinSelection)) {
            lowestInboundCabin = outboundCabinSelection;
        } else if ((lowestInboundCabin != null) && (lowestInboundCabin.ordinal() == outboundCabinSelection.ordinal())) {
            Logger.warn("Not setting lowestInboundCabin because it's already set to the lowest cabin. Inbound Cabin = " + ibCabin.toString() + " outboundCabinSelection = " + outboundCabinSelection.toString());
        } else {
            lowestInboundCabin = availableInboundCabins.get(outboundCabinSelection.ordinal() + 1);
        }
    }

    /**
     * Returns the order lines of the inbound or outbound group, chosen by inboundParsing. The
     * outbound pass also captures inboundDate while it is still null.
     */
    private JSONArray getFlightOrderLines(JSONObject flightDetails) throws JSONException {

        JSONObject flightOrderLines = inboundParsing ? flightDetails.getJSONObject(KEY_INBOUND_FLIGHTS)
                : flightDetails.getJSONObject(KEY_OUTBOUND_FLIGHTS);
        JSONArray orderLineArray;
        if (!inboundParsing) {
            if (inboundDate == null) {
                parseInboundDate(flightDetails);
            }
        }

        orderLineArray = flightOrderLines.getJSONArray(KEY_FLIGHT_ORDER_LINE);
        return orderLineArray;
    }

    /**
     * Returns a new list on each call, in HashMap value order, which is not tied to the order of
     * the response.
     */
    public ArrayList<AvailabilityDetails> getOutboundDetails() {
        return new ArrayList<>(outboundAvailabilityDetailsMap.values());
    }

    public ArrayList<AvailabilityDetails> getInboundDetails() {
        return new ArrayList<>(inboundAvailabilityDetailsMap.values());
    }

    public ArrayList<AvailabilityDetails> getDetailsFor(boolean isInbound) {
        if (isInbound) {
            return getInboundDetails();
        } else {
            return getOutboundDetails();
        }
    }

    /**
     * A copy of availableCabinSet; groupByCabin uses its order to arrange combinations.
     */
    public ArrayList<CabinClass2> getAvailableCabins() {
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
     * Returns the live list, not a copy.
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
     * Takes the departure time of the first segment of the first inbound order line. A parse or
     * JSON failure leaves inboundDate null, so a later outbound call tries again.
     */
    private void parseInboundDate(JSONObject flightDetails) {
        try {
            if (flightDetails.has(KEY_INBOUND_FLIGHTS)) {
                JSONObject inboundDateJSON = flightDetails.getJSONObject(KEY_INBOUND_FLIGHTS);
                JSONArray inboundArray = inboundDateJSON.getJSONArray(KEY_FLIGHT_ORDER_LINE);
                String inboundDepartureArray = inboundArray.getString(0);
                FlightOrderLine flightOrderLine = new Gson().fromJson(inboundDepartureArray, FlightOrderLine.class);
                if (flightOrderLine != null && !flightOrderLine.getSegments().isEmpty()) {
                    try {
                        inboundDate = DateFormats.getDateFormat().parse(flightOrderLine.getSegments().get(0).getFullFlight().getBasicFlight().getDepartureDateTime());
                    } catch (ParseException e) {
                        ExceptionLogger.log(e);
                    }
                }
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    public FareFamiliesRebranding getFareFamiliesRebranding() {
        return fareFamiliesRebranding;
    }

    /**
     * Orders non-HBO combinations before HBO combinations.
     */
    class CabinCombinationComparator implements Comparator {

        /**
         * Private, so only the enclosing class creates instances.
         */
        private CabinCombinationComparator() {
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareCombinations((CabinCombination) o1, (CabinCombination) o2);
        }


        /**
         * Returns 0 when both combinations have the same HBO flag, so a stable sort keeps their
         * existing order.
         */
        public int compareCombinations(CabinCombination cabinCombi1, CabinCombination cabinCombi2) {
            int comparisonCriteria = 0;
            if (cabinCombi1.isHBO() && !cabinCombi2.isHBO()) {
                comparisonCriteria = 1;
            } else if (!cabinCombi1.isHBO() && cabinCombi2.isHBO()) {
                comparisonCriteria = -1;
            }
            return comparisonCriteria;
        }
    }
}
