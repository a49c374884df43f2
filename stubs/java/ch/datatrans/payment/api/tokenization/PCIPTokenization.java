// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a request to tokenize a card, either a new card of the given types or the CVV of a saved one.
package ch.datatrans.payment.api.tokenization;

import java.util.Collections;
import java.util.List;

import ch.datatrans.payment.paymentmethods.CvvOnlyCard;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

/**
 * Holds a tokenization's merchant id, its method types or CVV-only card, a listener and mutable
 * options; the CVV constructor derives the single method type from the card.
 */
public final class PCIPTokenization {
    /** How the tokenization runs. */
    public static final class Options {
        private boolean testing;
        private String language;

        public boolean isTesting() {
            return testing;
        }

        public boolean getTesting() {
            return testing;
        }

        public void setTesting(boolean testing) {
            this.testing = testing;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }

    private final String merchantId;
    private final List<PaymentMethodType> paymentMethodTypes;
    private final CvvOnlyCard cvvOnlyCard;
    private final Options options = new Options();
    private PCIPTokenizationListener listener;

    public PCIPTokenization(String merchantId, List<PaymentMethodType> paymentMethodTypes) {
        this.merchantId = merchantId;
        this.paymentMethodTypes = paymentMethodTypes;
        this.cvvOnlyCard = null;
    }

    public PCIPTokenization(String merchantId, CvvOnlyCard cvvOnlyCard) {
        this.merchantId = merchantId;
        this.paymentMethodTypes = Collections.singletonList(cvvOnlyCard.getType());
        this.cvvOnlyCard = cvvOnlyCard;
    }

    public Options getOptions() {
        return options;
    }

    public PCIPTokenizationListener getListener() {
        return listener;
    }

    public void setListener(PCIPTokenizationListener listener) {
        this.listener = listener;
    }

    public CvvOnlyCard getCvvOnlyCard$lib_release() {
        return cvvOnlyCard;
    }
}
