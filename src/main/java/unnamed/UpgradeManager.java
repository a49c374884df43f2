package unnamed;

import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptionsResponse;
import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeIncrementalPriceResponse;
import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeOfferDetailsResponse;
import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;

import java.util.ArrayList;
import java.util.List;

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
}
