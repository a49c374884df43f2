/*
 * Builds the row list for an information modal in the booking flow, choosing the rows by the modal
 * type passed in through the fragment arguments. setupViews reads that type before anything else
 * runs, buildRows turns it into rows, and loadData sends a matching analytics event. Flight, cabin
 * brand and baggage content comes from the shared PaymentCardManager singleton: its price quote
 * supplies product attributes, fare rules and the itinerary, and its selected flight segments and
 * availability details feed the baggage rows. Leg cabin brands are first gathered into
 * attributeGroups and then matched to each fare flight by leg type.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.AvailabilityDetails;
import com.ba.mobile.connect.json.nfs.FullFlight;
import com.ba.mobile.connect.json.nfs.FullFlightSegment;
import com.ba.mobile.connect.json.nfs.ProductAttribute;
import com.ba.mobile.connect.json.nfs.ProductAttributesGroup;
import com.ba.mobile.connect.json.nfs.pricequote.BACabinBrand;
import com.ba.mobile.connect.json.nfs.pricequote.FareFlight;
import com.ba.mobile.connect.json.nfs.pricequote.FareRules;
import com.ba.mobile.connect.json.nfs.pricequote.ProductAttributes;
import com.ba.mobile.connect.json.nfs.pricequote.SimplifiedFareRuleForJourney;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DateFormatHelper;
import unnamed.PaymentCardManager;
import unnamed.FlightProductAttributesRow;
import unnamed.BaggageAllowanceRow;
import unnamed.ModalTextRow;
import unnamed.CabinInfoRow;
import unnamed.PriceBreakdownRow;
import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;

public class NFSModalFragment extends NFSListBaseFragment {

    /**
     * Read from the arguments in setupViews. buildRows and loadData both branch on it, so it must
     * be set before either of them runs.
     */
    private ModalTypeEnum modalType;
    /**
     * Key for the next registered leg group. Keys start at 0 and registerLeg sets this to the map
     * size after each insert, so with keys 0 to n-1 the next key is n.
     */
    private int groupIndex = 0;
    /**
     * Keyed by registration order (AB, BC, CB, BA, skipping legs without a cabin brand).
     * addProductAttributeViews looks groups up by leg type.
     */
    private HashMap<Integer, ProductAttributesGroup> attributeGroups = new HashMap<Integer, ProductAttributesGroup>();

    /**
     * Stores the content type as a serializable argument, so it is kept when the fragment is
     * re-created; setupViews reads it back under the same key.
     */
    public static NFSModalFragment newInstance(ModalTypeEnum contentType) {
        NFSModalFragment modalFragment = new NFSModalFragment();
        Bundle b = new Bundle();
        b.putSerializable(IntentExtraEnum.FS_MODAL_TYPE.key, contentType);
        modalFragment.setArguments(b);
        return modalFragment;
    }

    @Override
    protected void buildRows() {

        listView.setBackgroundColor(getResources().getColor(R.color.white));
        // The shared list is emptied first so a rebuild does not append to rows left from an
        // earlier pass.
        rowItems.clear();

        // Each branch adds the rows for one modal type. Baggage allowance and terms and conditions
        // put a text row ahead of the generated rows, and any type not named here gets a single
        // text row.
        if (modalType.equals(ModalTypeEnum.BAGGAGE_ALLOWANCE)) {
            rowItems.add(new ModalTextRow(getActivity(), modalType));
            addBaggageAllowanceViews();
        } else if (modalType.equals(ModalTypeEnum.PRICE_BREAKDOWN)) {
            rowItems.add(new PriceBreakdownRow(getActivity()));
        } else if (modalType.equals(ModalTypeEnum.ABOUT_YOUR_FLIGHTS)) {
            addAboutYourFlightsView();
        } else if (modalType.equals(ModalTypeEnum.TERMS_AND_CONDITIONS)) {
            rowItems.add(new ModalTextRow(getActivity(), modalType));
            addAboutYourFlightsView();
        } else if (modalType.equals(ModalTypeEnum.ABOUT_BUSINESS_UK) || modalType.equals(ModalTypeEnum.ABOUT_ECONOMY_DOMESTIC)
                || modalType.equals(ModalTypeEnum.ABOUT_ECONOMY_SHORT_HAUL) || modalType.equals(ModalTypeEnum.ABOUT_INCLUSIVE_FLEX)) {
            // The four cabin description types share one CabinInfoRow, which is told which type to
            // show.
            addCabinInfoView();
        } else
            rowItems.add(new ModalTextRow(getActivity(), modalType));

        // Loading is switched off only after every row for the chosen type has been added.
        host.setLoading(false);
    }

    private void addCabinInfoView() {
        rowItems.add(new CabinInfoRow(getActivity(), modalType));
    }

    private void addAboutYourFlightsView() {
        // Product attributes come from the current price quote. When there are none, or the AB leg
        // has no attributes, the modal falls back to the plain fare rules text; otherwise it lists
        // a row per flight.
        ProductAttributes productAttributes = PaymentCardManager.getInstance().getPriceQuote().getProductAttributes();
        // add RowItems for ProductAttributes according to response
        if (productAttributes == null || productAttributes.getAbLegAttributes().isEmpty())
            addFareRulesView();
        else
            addProductAttributeViews(productAttributes);
    }

    private void addFareRulesView() {
        // Only the first fare rules entry of the price quote is used, cast to FareRules; its rule
        // text goes into a text row of the about-your-flights type.
        FareRules fareRules = (FareRules) PaymentCardManager.getInstance().getPriceQuote().getFareRules().get(0);
        rowItems.add(new ModalTextRow(getActivity(),
                ModalTypeEnum.ABOUT_YOUR_FLIGHTS, fareRules.getRules()));
    }

    private void addProductAttributeViews(ProductAttributes productAttributes) {
        // Cabin brands must be registered before the loop below, because getLegCabinBrand finds
        // them only in attributeGroups.
        addLegAttributes(productAttributes);

        // Each fare flight takes the cabin brand of its leg: on the first journey the first flight
        // is AB_LEG and later ones BC_LEG; on later journeys the last flight is BA_LEG and earlier
        // ones CB_LEG. Flights whose leg has no cabin brand get no row.
        int journeyIndex = 0;
        for (SimplifiedFareRuleForJourney fareRuleForJourney : productAttributes
                .getJourneyFareRules()) {
            // flightCount is needed to spot the last flight of a later journey. Example: journey 0
            // with two flights gives AB_LEG then BC_LEG; journey 1 with two flights gives CB_LEG
            // then BA_LEG; a single flight on journey 1 has index 0 equal to flightCount - 1, so
            // it is BA_LEG.
            int flightCount = 0;
            for (FareFlight countedFlight : fareRuleForJourney.getFareFlights())
                ++flightCount;
            int index = 0;
            for (FareFlight fareFlight : fareRuleForJourney.getFareFlights()) {
                BACabinBrand cabinBrand = getLegCabinBrand(journeyIndex == 0
                        ? (index == 0 ? "AB_LEG" : "BC_LEG")
                        : (index == flightCount - 1 ? "BA_LEG" : "CB_LEG"));
                if (cabinBrand != null)
                    rowItems.add(new FlightProductAttributesRow(getActivity(), fareRuleForJourney,
                            fareFlight, cabinBrand));
                ++index;
            }
            ++journeyIndex;
        }
        // The disclaimer row always ends the list, even when no flight found a cabin brand.
        rowItems.add(new ModalTextRow(getActivity(), R.string.modal_disclaimer));
    }

    private void addLegAttributes(ProductAttributes productAttributes) {
        // Registration comes before the attribute lists because setLegAttributes only updates
        // groups that already exist, so the attributes of a leg with no cabin brand are dropped.
        if (productAttributes.getAbLegCabinBrand() != null)
            registerLeg("AB_LEG", productAttributes.getAbLegCabinBrand());
        if (productAttributes.getBcLegCabinBrand() != null)
            registerLeg("BC_LEG", productAttributes.getBcLegCabinBrand());
        if (productAttributes.getCbLegCabinBrand() != null)
            registerLeg("CB_LEG", productAttributes.getCbLegCabinBrand());
        if (productAttributes.getBaLegCabinBrand() != null)
            registerLeg("BA_LEG", productAttributes.getBaLegCabinBrand());

        if (!productAttributes.getAbLegAttributes().isEmpty())
            setLegAttributes("AB_LEG", productAttributes.getAbLegAttributes());
        if (!productAttributes.getBcLegAttributes().isEmpty())
            setLegAttributes("BC_LEG", productAttributes.getBcLegAttributes());
        if (!productAttributes.getCbLegAttributes().isEmpty())
            setLegAttributes("CB_LEG", productAttributes.getCbLegAttributes());
        if (!productAttributes.getBaLegAttributes().isEmpty())
            setLegAttributes("BA_LEG", productAttributes.getBaLegAttributes());
    }

    private void registerLeg(String type, BACabinBrand cabinBrand) {
        // The group starts with no attribute list; setLegAttributes fills it in afterwards.
        attributeGroups.put(groupIndex,
                new ProductAttributesGroup(type, cabinBrand, null));
        // Keys are 0, 1, 2 and so on, so the map size is the key for the next group.
        groupIndex = attributeGroups.size();
    }

    /**
     * Returns the cabin brand of the first group with a matching leg type in the map's iteration
     * order, or null when that leg was never registered, which makes the caller skip the flight.
     */
    private BACabinBrand getLegCabinBrand(String type) {
        for (ProductAttributesGroup group : attributeGroups.values()) {
            if (group.getLegType().equals(type))
                return group.getCabinBrand();
        }
        return null;
    }

    /**
     * Sets the list on every group whose leg type matches; a type with no registered group changes
     * nothing.
     */
    private void setLegAttributes(String type, List<ProductAttribute> list) {
        for (ProductAttributesGroup baProductAttribute : attributeGroups
                .values()) {
            if (baProductAttribute.getLegType().equals(type))
                baProductAttribute.setAttributes(list);
        }
    }

    /**
     * Only segments that have an available baggage allowance get rows. The count taken from the
     * price quote decides whether route details are added to each primary row.
     */
    private void addBaggageAllowanceViews() {
        int flightSegmentCount = countBaggageSegments();

        for (FullFlightSegment flightSegment : PaymentCardManager.getInstance()
                .getSelectedFlightSegments()) {
            // A new map per segment, since each primary row is given its own parameters.
            HashMap<String, String> flightParams = new HashMap<String, String>();
            if (flightSegment.getBaggageAllowance() == null
                    || flightSegment.getBaggageAllowance() == null
                    || !flightSegment.getBaggageAllowance().isAvailable())
                continue;

            fillFlightParams(flightParams, flightSegmentCount,
                    flightSegment.getFullFlight());
            // The primary allowance row gets the route parameters and the flight; the secondary
            // row gets neither.
            if (flightSegment.getBaggageAllowance().getPrimaryAllowance() != null)
                rowItems.add(new BaggageAllowanceRow(getActivity(), flightSegment
                        .getBaggageAllowance().getPrimaryAllowance(), flightParams, flightSegment.getFullFlight()));
            if (flightSegment.getBaggageAllowance().getSecondaryAllowance() != null)
                rowItems.add(new BaggageAllowanceRow(getActivity(), flightSegment
                        .getBaggageAllowance().getSecondaryAllowance(), null, null));
        }
    }

    /**
     * Counts the price quote segments with an available baggage allowance. With no price quote the
     * count is 0, so fillFlightParams adds no route details.
     */
    private int countBaggageSegments() {
        int flightSegmentCount = 0;
        if (PaymentCardManager.getInstance().hasPriceQuote())
            for (FullFlightSegment flightSegment : PaymentCardManager.getInstance().getPriceQuote()
                    .getItinerary().getFlightSegments()) {
                if (flightSegment.getBaggageAllowance() != null
                        && flightSegment.getBaggageAllowance().isAvailable())
                    ++flightSegmentCount;
            }
        return flightSegmentCount;
    }

    /**
     * Fills the operating carrier, airports and departure date for a primary allowance row. With a
     * count of 0 or 1 the map is left empty.
     */
    private void fillFlightParams(Map<String, String> flightParams, int flightSegmentCount,
                                  FullFlight fullFlight) {
        flightParams.clear();

        // process multiple flights for the same fare line
        boolean selectedFlightNotLocal = false;
        if (flightSegmentCount > 1) {
            // The availability details of the flight give its full journey, whose segments are
            // searched for the operating carrier.
            AvailabilityDetails flightAvailabilityDetails = PaymentCardManager
                    .getInstance().getAvailabilityDetails(
                            fullFlight.getFlight());
            for (FullFlightSegment flightAvailabilityDetailsSegment : flightAvailabilityDetails
                    .getJourney().getFlightSegments()) {

                // This condition does not depend on the segment in hand, so every pass takes the
                // same branch. Example: a mixed itinerary with 2 counted segments out of 3 takes
                // the first branch and stops at the first segment whose flight is not local;
                // otherwise the loop stops at the segment that matches this flight.
                if (PaymentCardManager.getInstance().getBookingState().isMixedItinerary()
                        && flightSegmentCount != PaymentCardManager.getInstance().getPriceQuote().getItinerary().getFlightSegments().size()) {

                    // check if selected flight is not local
                    if (!PaymentCardManager.getInstance().isLocalFlight(flightAvailabilityDetailsSegment.getFullFlight().getFlight())) {
                        flightParams.put("operatingCarrier", flightAvailabilityDetailsSegment.getFullFlight().getOperatingCarrier());
                        // Marking the flight as not local switches the airports below to the ends
                        // of the whole journey.
                        selectedFlightNotLocal = true;
                        break;
                    }
                } else {

                    if (PaymentCardManager.getInstance().isSameFlight(flightAvailabilityDetailsSegment.getFullFlight().getFlight(), fullFlight.getFlight())) {
                        flightParams.put("operatingCarrier", flightAvailabilityDetailsSegment.getFullFlight()
                                .getOperatingCarrier());
                        selectedFlightNotLocal = false;
                        break;
                    }
                }
            }

            // if any flight is not local add its departure/arrival airport
            if (selectedFlightNotLocal) {
                // Here the airports come from the journey in the availability details, while the
                // date is still this flight's own departure date. If the mixed branch found no
                // non-local segment, the flag stays false and the flight's own airports are used.
                flightParams.put("departureAirport", flightAvailabilityDetails.getDepartureAirport());
                flightParams.put("arrivalAirport", flightAvailabilityDetails.getArrivalAirport());
                flightParams.put("departureDate",
                        DateFormatHelper.getDisplayDateFormat().format(fullFlight.getFlight().getDepartureDate()));
            } else {
                flightParams.put("departureAirport", fullFlight.getFlight().getDepartureAirport());
                flightParams.put("arrivalAirport", fullFlight.getFlight().getArrivalAirport());
                flightParams.put("departureDate",
                        DateFormatHelper.getDisplayDateFormat().format(fullFlight.getFlight().getDepartureDate()));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nfs_list_fragment, container, false);
    }

    /**
     * Setup the views, the order of the views is important so please don't
     * change.
     *
     * <ol>
     * <li>Read the modal type from the fragment arguments.</li>
     * <li>Call super.setupViews()</li>
     * </ol>
     */
    @Override
    protected void setupViews() {
        // Any exception, from reading the argument or from the base setup, is logged and
        // swallowed. If reading fails, modalType stays null and super.setupViews is not called.
        try {
            // grab data
            modalType = (ModalTypeEnum) getArguments().getSerializable(
                    IntentExtraEnum.FS_MODAL_TYPE.key);
            super.setupViews();
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    @Override
    protected void loadData() {
        // Types without a case here, such as the four cabin description types, send no event. A
        // null modalType throws from the switch itself.
        switch (modalType) {
            case ON_BUISNESS:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_ON_BUSINESS_SHOWN);
                break;
            case EMAIL:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_EMAIL_SHOWN);
                break;
            case TELEPHONE:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_TELEPHONE_SHOWN);
                break;
            case SEATS_LEFT:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_SEATS_LEFT_SHOWN);
                break;
            case ABOUT_YOUR_FARE:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_ABOUT_YOUR_FARE_SHOWN);
                break;
            case PRICE_BREAKDOWN:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_PRICE_BREAKDOWN_SHOWN);
                break;
            case CHANGE_AND_REFUND:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_CHANGE_AND_REFUND_SHOWN);
                break;
            case ABOUT_YOUR_FLIGHTS:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_ABOUT_FLIGHT_SHOWN);
                break;
            case BAGGAGE_ALLOWANCE:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_BAGGAGE_ALLOWANCE_SHOWN);
                break;
            case IMPORTANT_INFO:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_IMPORTANT_INFO_SHOWN);
                break;
            case FORBIDDEN_ARTICLES:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_FORBIDDEN_ARTICLES_SHOWN);
                break;
            case TERMS_AND_CONDITIONS:
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_PAYMENT_TERMS_AND_CONDITIONS_SHOWN);
                break;
            default:
                break;
        }
    }
}
