/*
 * Describes one card scheme the service accepts: its code and names, its vendor code, its
 * surcharge overall and per passenger type, whether a security code is needed, its card type, and
 * the payment-page fields it requires. getFormattedSurcharge turns the overall surcharge into
 * display text in the session currency.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

import java.math.BigDecimal;

import unnamed.AppSession;
import unnamed.ResourceUtils;
import unnamed.StringResources;

public class PaymentCard  {

    protected String schemeCode;
    protected String schemeName;
    protected String schemeDisplayName;
    protected String cardVendorCode;
    protected BigDecimal surcharge;
    protected BigDecimal surchargeForAdults;
    protected BigDecimal surchargeForChildren;
    protected BigDecimal surchargeForInfants;
    protected BigDecimal surchargeForYoungAdults;
    protected boolean securityCardNeeded;
    protected PaymentCardType type;
    /**
     * Per-scheme field rules. They are null unless set, unlike the lists elsewhere that are
     * created on first read.
     */
    protected FieldRequirements paymentPageFieldRequirements;

    /**
     * Returns empty text for a zero or negative surcharge, so callers can show the result
     * directly. The comparison uses doubleValue, so any positive amount counts, such as 0.01.
     */
    public String getFormattedSurcharge() {

        if (surcharge.doubleValue() > 0.0d) {
            // The amount is scaled to two decimals before formatting, so 2.5 is shown as 2.50.
            return ResourceUtils.getFormattedString(StringResources.fs_surcharge, surcharge.setScale(2), AppSession.getInstance().getCurrency());
        } else {
            return "";
        }
    }

    public FieldRequirements getPaymentPageFieldRequirements() {
        return paymentPageFieldRequirements;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    /** The card number's leading digits that the scheme gives, or null when it gives none. */
    public String getCardVendorCode() {
        return cardVendorCode;
    }

    public String getSchemeDisplayName() {
        return schemeDisplayName;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public BigDecimal getSurcharge() {
        return surcharge;
    }

    public BigDecimal getSurchargeForAdults() {
        return surchargeForAdults;
    }

    public BigDecimal getSurchargeForChildren() {
        return surchargeForChildren;
    }

    public BigDecimal getSurchargeForInfants() {
        return surchargeForInfants;
    }

    public BigDecimal getSurchargeForYoungAdults() {
        return surchargeForYoungAdults;
    }

    public PaymentCardType getType() {
        return type;
    }
}
