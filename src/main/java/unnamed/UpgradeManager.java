package unnamed;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptionsResponse;
import com.ba.mobile.connect.json.upgrade.CustomerDetails;
import com.ba.mobile.connect.xml.GetMobileUpgradeApplicabilityAndPriceResponse;
import com.ba.mobile.connect.xml.sub.SegmentApplicabilityAndPriceDetails;
import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeIncrementalPriceResponse;
import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeOfferDetailsResponse;
import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;
import com.ba.mobile.connect.xml.upgrade.POUQuoteSummary;
import com.ba.mobile.connect.xml.upgrade.Passenger;
import com.ba.mobile.enums.UpgradeCabinTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The upgrade in progress: the offers for the chosen flight, the price of the chosen offers and
 * the payment options, as the upgrade loaders last received them.
 */
public class UpgradeManager {

    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private GetMobileUpgradeOfferDetailsResponse offerDetailsResponse;
    private GetMobileUpgradeIncrementalPriceResponse incrementalPriceResponse;
    private GetPaymentOptionsResponse paymentOptionsResponse;
    private final List<POUOfferDetail> pouOffers = new ArrayList<>();
    private int selectedOfferIndex;
    private final Map<String, POUOfferDetail> offerDetailsMap = new HashMap<>();
    private final Map<String, GetMobileUpgradeApplicabilityAndPriceResponse> offerSets = new HashMap<>();
    private List<SegmentApplicabilityAndPriceDetails> segmentDetails;
    private UpgradeFlight upgradeFlight;
    private UpgradeSelection selection;
    private UpgradeCabinTypeEnum cabinType;
    private UpgradeCabinTypeEnum selectedCabinType;
    private boolean confirmationPending;
    private boolean upgradeInfoEnabled;
    private boolean upgradeInfoVisible;
    private Passenger selectedPassenger;
    private CustomerDetails customerDetails;
    private String email;
    private String phoneNumber;
    private String dialingCode;

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setOfferDetailsResponse(GetMobileUpgradeOfferDetailsResponse offerDetailsResponse) {
        this.offerDetailsResponse = offerDetailsResponse;
    }

    /**
     * Replaces the offers with those of the response; a response without offers leaves none.
     */
    public synchronized void updateUpgradeOffers(GetMobileUpgradeOfferDetailsResponse response) {
        pouOffers.clear();
        if (response != null && response.getPouOfferDetails() != null && response.getPouOfferDetails().pouOfferDetail != null) {
            pouOffers.addAll(response.getPouOfferDetails().pouOfferDetail);
        }
        // Each offer's details also stand under the key of its flight segment.
        for (POUOfferDetail offer : pouOffers) {
            if (offer.getFlightSegment() != null) {
                offerDetailsMap.put(UpgradeKeys.keyFor(offer.getFlightSegment()), offer);
            }
        }
    }

    public synchronized List<POUOfferDetail> getPouOffers() {
        return new ArrayList<>(pouOffers);
    }

    /**
     * The offer chosen from the list; the offer count means all the offers.
     */
    public synchronized int getSelectedOfferIndex() {
        return selectedOfferIndex;
    }

    public synchronized void setSelectedOfferIndex(int selectedOfferIndex) {
        this.selectedOfferIndex = selectedOfferIndex;
    }

    /**
     * The given offers of outbound flights (outBound true) or of the other flights (false), in
     * their order.
     */
    public List<POUOfferDetail> filterOffers(List<POUOfferDetail> offers, boolean outBound) {
        final List<POUOfferDetail> filtered = new ArrayList<>();
        for (POUOfferDetail offer : offers) {
            if (Boolean.TRUE.equals(offer.getOutBound()) == outBound) {
                filtered.add(offer);
            }
        }
        return filtered;
    }

    public synchronized void setIncrementalPriceResponse(GetMobileUpgradeIncrementalPriceResponse incrementalPriceResponse) {
        this.incrementalPriceResponse = incrementalPriceResponse;
    }

    public synchronized GetMobileUpgradeIncrementalPriceResponse getIncrementalPriceResponse() {
        return incrementalPriceResponse;
    }

    public synchronized void setPaymentOptionsResponse(GetPaymentOptionsResponse paymentOptionsResponse) {
        this.paymentOptionsResponse = paymentOptionsResponse;
    }

    /**
     * The offer details by the key of their flight segment (UpgradeKeys.keyFor); a null value
     * means that the details are being fetched again.
     */
    public synchronized Map<String, POUOfferDetail> getOfferDetailsMap() {
        return offerDetailsMap;
    }

    public synchronized void putOfferDetails(String key, POUOfferDetail offer) {
        offerDetailsMap.put(key, offer);
    }

    /**
     * The upgrade applicability of a segment, as fetched for the next flight (nextFlight true) or
     * for a booking, by the segment's key.
     */
    public synchronized GetMobileUpgradeApplicabilityAndPriceResponse getUpgradeOfferSet(boolean nextFlight, String key) {
        return offerSets.get(nextFlight + key);
    }

    public synchronized void putUpgradeOfferSet(boolean nextFlight, String key, GetMobileUpgradeApplicabilityAndPriceResponse offerSet) {
        offerSets.put(nextFlight + key, offerSet);
    }

    public synchronized void setSegmentDetails(List<SegmentApplicabilityAndPriceDetails> segmentDetails) {
        this.segmentDetails = segmentDetails;
    }

    public synchronized UpgradeFlight getUpgradeFlight() {
        return upgradeFlight;
    }

    public synchronized void setUpgradeFlight(UpgradeFlight upgradeFlight) {
        this.upgradeFlight = upgradeFlight;
    }

    public synchronized UpgradeSelection getSelection() {
        return selection;
    }

    public synchronized void setSelection(UpgradeSelection selection) {
        this.selection = selection;
    }

    /** The chosen offers: the one chosen from the list, or all when the offer count is chosen. */
    public synchronized List<POUOfferDetail> getSelectedOffers() {
        return selectedOfferIndex >= 0 && selectedOfferIndex < pouOffers.size()
                ? new ArrayList<>(pouOffers.subList(selectedOfferIndex, selectedOfferIndex + 1)) : getPouOffers();
    }

    /** The quote of the chosen offers (the last price response), or null. */
    public synchronized POUQuoteSummary getUpgradeOffer() {
        return incrementalPriceResponse == null ? null : incrementalPriceResponse.getUpgradeOffer();
    }

    /** The cabin the screens show; until one is set, the cabin booked now. */
    public synchronized UpgradeCabinTypeEnum getCabinType() {
        return cabinType != null ? cabinType : getCurrentCabin();
    }

    public synchronized void setCabinType(UpgradeCabinTypeEnum cabinType) {
        this.cabinType = cabinType;
    }

    /** The cabin of the chosen offer: the one the upgrade goes to. */
    public synchronized UpgradeCabinTypeEnum getSelectedCabinType() {
        return selectedCabinType;
    }

    public synchronized void setSelectedCabinType(UpgradeCabinTypeEnum selectedCabinType) {
        this.selectedCabinType = selectedCabinType;
    }

    public synchronized UpgradeCabinTypeEnum getCurrentCabin() {
        return upgradeFlight == null ? null : upgradeFlight.getCurrentCabin();
    }

    public synchronized UpgradeCabinTypeEnum getTargetCabin() {
        return selectedCabinType;
    }

    /** Whether the offers of differing cabins were taken together after a confirmation. */
    public synchronized void setConfirmationPending(boolean confirmationPending) {
        this.confirmationPending = confirmationPending;
    }

    /** Whether the offer page offers the upgrade information modal (enabled, or shown anyway). */
    public synchronized boolean isUpgradeInfoEnabled() {
        return upgradeInfoEnabled;
    }

    public synchronized boolean isUpgradeInfoVisible() {
        return upgradeInfoVisible;
    }

    public synchronized void setUpgradeInfo(boolean enabled, boolean visible) {
        this.upgradeInfoEnabled = enabled;
        this.upgradeInfoVisible = visible;
    }

    /** The travelling passenger who pays, or null when the payer is not travelling. */
    public synchronized Passenger getSelectedPassenger() {
        return selectedPassenger;
    }

    public synchronized void setSelectedPassenger(Passenger selectedPassenger) {
        this.selectedPassenger = selectedPassenger;
    }

    public synchronized CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    /** The payer who is not travelling, as typed. */
    public synchronized void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    public synchronized String getEmail() {
        return email;
    }

    public synchronized String getPhoneNumber() {
        return phoneNumber;
    }

    public synchronized void setEmail(String email) {
        this.email = email;
    }

    public synchronized void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public synchronized String getDialingCode() {
        return dialingCode;
    }

    public synchronized void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    /** The number of passengers of the quote, as the summary header shows it. */
    public synchronized String getPaxNumbersText() {
        final POUQuoteSummary quote = getUpgradeOffer();
        final int count = quote == null || quote.getPassengers() == null ? 0 : quote.getPassengers().size();
        return BritishAirwaysApplication.getInstance().getResources().getQuantityString(R.plurals.upgrade_passengers, count, count);
    }

    /** The quote's total price, or an empty text before there is one. */
    public synchronized String getTotalPriceText() {
        final POUQuoteSummary quote = getUpgradeOffer();
        if (quote == null || quote.getFareSummary() == null || quote.getFareSummary().getTotal() == null) {
            return "";
        }
        return PriceFormatter.formatPrice(quote.getFareSummary().getTotal().getTotalAmount());
    }

    /** Forgets the upgrade in progress, when its screen closes. */
    public synchronized void clear() {
        offerDetailsResponse = null;
        incrementalPriceResponse = null;
        paymentOptionsResponse = null;
        pouOffers.clear();
        selectedOfferIndex = 0;
        offerDetailsMap.clear();
        offerSets.clear();
        segmentDetails = null;
        upgradeFlight = null;
        selection = null;
        cabinType = null;
        selectedCabinType = null;
        confirmationPending = false;
        upgradeInfoEnabled = false;
        upgradeInfoVisible = false;
        selectedPassenger = null;
        customerDetails = null;
        email = null;
        phoneNumber = null;
        dialingCode = null;
    }
}
