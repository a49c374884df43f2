// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// the merchant's Google Pay settings, read when the Google Pay request is built and when the
// method list is laid out.
package ch.datatrans.payment.paymentmethods;

import java.util.Arrays;
import java.util.List;

public final class GooglePayConfig {
    /** Google Pay's card authentication methods; the constant names go into the request. */
    public enum AuthenticationMethodType {
        PAN_ONLY,
        CRYPTOGRAM_3DS
    }

    /** What the Google Pay sheet asks the customer for. */
    public static final class CustomerInfoParameters {
        private final boolean emailRequired;
        private final boolean billingAddressRequired;
        private final BillingAddressParameters billingAddressParameters;
        private final boolean shippingAddressRequired;
        private final ShippingAddressParameters shippingAddressParameters;
        private final boolean assuranceDetailsRequired;

        public CustomerInfoParameters(boolean emailRequired, boolean billingAddressRequired,
                BillingAddressParameters billingAddressParameters, boolean shippingAddressRequired,
                ShippingAddressParameters shippingAddressParameters, boolean assuranceDetailsRequired) {
            this.emailRequired = emailRequired;
            this.billingAddressRequired = billingAddressRequired;
            this.billingAddressParameters = billingAddressParameters;
            this.shippingAddressRequired = shippingAddressRequired;
            this.shippingAddressParameters = shippingAddressParameters;
            this.assuranceDetailsRequired = assuranceDetailsRequired;
        }

        public boolean isEmailRequired$lib_release() {
            return emailRequired;
        }

        public boolean isBillingAddressRequired$lib_release() {
            return billingAddressRequired;
        }

        public BillingAddressParameters getBillingAddressParameters$lib_release() {
            return billingAddressParameters;
        }

        public boolean isShippingAddressRequired$lib_release() {
            return shippingAddressRequired;
        }

        public ShippingAddressParameters getShippingAddressParameters$lib_release() {
            return shippingAddressParameters;
        }

        public boolean getAreAssuranceDetailsRequired$lib_release() {
            return assuranceDetailsRequired;
        }
    }

    private final String merchantName;
    private final List<PaymentMethodType> supportedNetworks;
    private final List<AuthenticationMethodType> authenticationMethods;
    private final CustomerInfoParameters customerInfoParameters;
    private final boolean creditCardsAllowed;
    private final boolean prepaidCardsAllowed;
    private final String customLabel;
    private final boolean showLargeButton;
    private final boolean showGooglePayAsSavedPaymentMethod;

    public GooglePayConfig(String merchantName, List<PaymentMethodType> supportedNetworks,
            List<AuthenticationMethodType> authenticationMethods, CustomerInfoParameters customerInfoParameters,
            boolean creditCardsAllowed, boolean prepaidCardsAllowed, String customLabel, boolean showLargeButton,
            boolean showGooglePayAsSavedPaymentMethod) {
        this.merchantName = merchantName;
        this.supportedNetworks = supportedNetworks;
        this.authenticationMethods = authenticationMethods;
        this.customerInfoParameters = customerInfoParameters;
        this.creditCardsAllowed = creditCardsAllowed;
        this.prepaidCardsAllowed = prepaidCardsAllowed;
        this.customLabel = customLabel;
        this.showLargeButton = showLargeButton;
        this.showGooglePayAsSavedPaymentMethod = showGooglePayAsSavedPaymentMethod;
    }

    /** The networks Google Pay can carry, both authentication methods, nothing asked of the customer. */
    public GooglePayConfig(String merchantName) {
        this(merchantName,
                Arrays.asList(PaymentMethodType.VISA, PaymentMethodType.MASTER_CARD, PaymentMethodType.AMERICAN_EXPRESS,
                        PaymentMethodType.JCB, PaymentMethodType.DISCOVER),
                Arrays.asList(AuthenticationMethodType.values()),
                new CustomerInfoParameters(false, false, null, false, null, false),
                true, true, null, false, false);
    }

    public String getMerchantName$lib_release() {
        return merchantName;
    }

    public List<PaymentMethodType> getSupportedNetworks$lib_release() {
        return supportedNetworks;
    }

    public List<AuthenticationMethodType> getAuthenticationMethods$lib_release() {
        return authenticationMethods;
    }

    public CustomerInfoParameters getCustomerInfoParameters$lib_release() {
        return customerInfoParameters;
    }

    public boolean getAreCreditCardsAllowed$lib_release() {
        return creditCardsAllowed;
    }

    public boolean getArePrepaidCardsAllowed$lib_release() {
        return prepaidCardsAllowed;
    }

    public String getCustomLabel$lib_release() {
        return customLabel;
    }

    public boolean getShowLargeButton() {
        return showLargeButton;
    }

    public boolean getShowLargeButton$lib_release() {
        return showLargeButton;
    }

    public boolean getShowGooglePayAsSavedPaymentMethod() {
        return showGooglePayAsSavedPaymentMethod;
    }
}
