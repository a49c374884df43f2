package unnamed;

import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCards;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentMethods;

/**
 * The ways to pay that the last payment options call offered: the cards, and all payment types.
 */
public class PaymentDataManager {

    private static final PaymentDataManager INSTANCE = new PaymentDataManager();

    private PaymentCards paymentCards;
    private PaymentMethods paymentTypes;

    public static PaymentDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPaymentCards(PaymentCards paymentCards) {
        this.paymentCards = paymentCards;
    }

    /** The offered card of this scheme code, or null. */
    public synchronized PaymentCard findPaymentCard(String schemeCode) {
        if (paymentCards != null && paymentCards.getPaymentCard() != null) {
            for (PaymentCard card : paymentCards.getPaymentCard()) {
                if (card.getSchemeCode() != null && card.getSchemeCode().equals(schemeCode)) {
                    return card;
                }
            }
        }
        return null;
    }

    public synchronized void setPaymentTypes(PaymentMethods paymentTypes) {
        this.paymentTypes = paymentTypes;
    }
}
