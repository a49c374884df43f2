// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// what billing address a Google Pay sheet asks for.
package ch.datatrans.payment.paymentmethods;

public final class BillingAddressParameters {
    /** Google Pay's billing address formats: MIN is name, country and postcode; FULL the whole address. */
    public enum Format {
        MIN,
        FULL
    }

    private final Format format;
    private final boolean phoneNumberRequired;

    public BillingAddressParameters(Format format, boolean phoneNumberRequired) {
        this.format = format;
        this.phoneNumberRequired = phoneNumberRequired;
    }

    public Format getFormat$lib_release() {
        return format;
    }

    public boolean isPhoneNumberRequired$lib_release() {
        return phoneNumberRequired;
    }
}
