// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// what shipping address a Google Pay sheet asks for.
package ch.datatrans.payment.paymentmethods;

import java.util.List;

public final class ShippingAddressParameters {
    private final List<String> allowedCountryCodes;
    private final boolean phoneNumberRequired;

    public ShippingAddressParameters(List<String> allowedCountryCodes, boolean phoneNumberRequired) {
        this.allowedCountryCodes = allowedCountryCodes;
        this.phoneNumberRequired = phoneNumberRequired;
    }

    public List<String> getAllowedCountryCodes$lib_release() {
        return allowedCountryCodes;
    }

    public boolean isPhoneNumberRequired$lib_release() {
        return phoneNumberRequired;
    }
}
