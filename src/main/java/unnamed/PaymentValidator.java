package unnamed;

import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;

/**
 * Whether a chosen payment card is one the booking takes: a card of a type among the offered
 * payment methods (BookingState.findPaymentCard).
 */
public class PaymentValidator {

    public boolean isSupported(PaymentCard card) {
        return card != null && BookingState.getInstance().findPaymentCard(card.getType()) != null;
    }
}
