package unnamed;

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

    public synchronized void setPaymentTypes(PaymentMethods paymentTypes) {
        this.paymentTypes = paymentTypes;
    }
}
