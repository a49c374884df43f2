// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// what a successful card tokenization tells about the card.
package ch.datatrans.payment.api.tokenization;

import ch.datatrans.payment.paymentmethods.CardExpiryDate;

public final class PCIPCardInfo {
    private final String maskedCardNumber;
    private final CardExpiryDate expiryDate;

    public PCIPCardInfo(String maskedCardNumber, CardExpiryDate expiryDate) {
        this.maskedCardNumber = maskedCardNumber;
        this.expiryDate = expiryDate;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PCIPCardInfo && maskedCardNumber.equals(((PCIPCardInfo) other).maskedCardNumber)
                && expiryDate.equals(((PCIPCardInfo) other).expiryDate);
    }

    @Override
    public int hashCode() {
        return maskedCardNumber.hashCode() * 31 + expiryDate.hashCode();
    }

    @Override
    public String toString() {
        return "PCIPCardInfo(maskedCardNumber=" + maskedCardNumber + ", expiryDate=" + expiryDate + ")";
    }
}
