package unnamed;

/**
 * A page of the older payment screen (card selection, card entry, billing address, payment
 * details, voucher booking): the screen's continue button and the card form's changes reach the
 * page shown through these.
 */
public interface PaymentFragment {

    void onContinueClicked();

    void onPaymentDetailsChanged();

    /** Whether the continue button may be enabled; detailsDisabled is the screen's inverted flag. */
    boolean canContinue(boolean detailsDisabled);
}
