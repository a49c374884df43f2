// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// the merchant's Samsung Pay settings.
package ch.datatrans.payment.paymentmethods;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SamsungPayConfig {
    private final List<PaymentMethodType> supportedNetworks;
    private final boolean showSamsungPayAsSavedPaymentMethod;

    public SamsungPayConfig(List<PaymentMethodType> supportedNetworks, boolean showSamsungPayAsSavedPaymentMethod) {
        this.supportedNetworks = supportedNetworks;
        this.showSamsungPayAsSavedPaymentMethod = showSamsungPayAsSavedPaymentMethod;
    }

    /** Visa, Mastercard and American Express, not shown as a saved method. */
    public SamsungPayConfig() {
        this(Arrays.asList(PaymentMethodType.VISA, PaymentMethodType.MASTER_CARD, PaymentMethodType.AMERICAN_EXPRESS), false);
    }

    public List<PaymentMethodType> getSupportedNetworks$lib_release() {
        return supportedNetworks;
    }

    public boolean getShowSamsungPayAsSavedPaymentMethod() {
        return showSamsungPayAsSavedPaymentMethod;
    }

    /** The Samsung Pay partner of the merchant's partner data. */
    public PartnerInfo createPartnerInfo(Bundle partnerData) {
        return new PartnerInfo(partnerData);
    }

    /** The card brand names of the given networks, to compare with the brands of the wallet's cards. */
    public List<String> getCardBrands$lib_release(List<PaymentMethodType> networks) {
        List<String> brands = new ArrayList<>();
        for (PaymentMethodType network : networks) {
            brands.add(network.name());
        }
        return brands;
    }
}
