package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.connect.json.nfs.DiscountInformation;
import com.ba.mobile.connect.json.nfs.DisplayInformation;
import com.ba.mobile.connect.json.nfs.Loyalty;

import java.util.ArrayList;
import java.util.List;

/**
 * Response to a price quote request. Object getters may return null, and the boolean flags read
 * false unless they are set.
 */
public class GetPriceQuoteResponse {

    protected String digitalSignature;
    protected FlightPriceQuote flightPriceQuote;
    protected FeesAndSurcharges feesAndSurcharges;
    protected QuotedFlightTrip quotedFlightTrip;
    protected ProductAttributes quotedProductAttributes;
    protected List<FareRules> quotedPriceRule;
    /**
     * This field and pricingErrorConditionCode have no getter, so only this package or subclasses
     * can reach them.
     */
    protected PassengerOptions quotedPassengerOptions;
    protected String transactionDateTime;
    protected boolean changeOrRefundRestricted;
    protected DisplayInformation termsAndConditions;
    protected DiscountInformation discountInformation;
    protected List<String> pricingErrorConditionCode;
    protected Loyalty loyaltyAward;

    /**
     * Gets the value of the digitalSignature property.
     */
    public String getDigitalSignature() {
        return digitalSignature;
    }

    /**
     * Gets the value of the flightPriceQuote property.
     *
     * @return possible object is
     * {@link FlightPriceQuote }
     */
    public FlightPriceQuote getFlightPriceQuote() {
        // Nothing here supplies a default, so callers must null-check this and the other object
        // getters.
        return flightPriceQuote;
    }

    /**
     * Gets the value of the feesAndSurcharges property.
     *
     * @return possible object is
     * {@link FeesAndSurcharges }
     */
    public FeesAndSurcharges getFeesAndSurcharges() {
        return feesAndSurcharges;
    }

    /**
     * Gets the value of the quotedFlightTrip property.
     *
     * @return possible object is
     * {@link QuotedFlightTrip }
     */
    public QuotedFlightTrip getQuotedFlightTrip() {
        return quotedFlightTrip;
    }

    /**
     * Gets the value of the quotedProductAttributes property.
     *
     * @return possible object is
     * {@link ProductAttributes }
     */
    public ProductAttributes getQuotedProductAttributes() {
        return quotedProductAttributes;
    }

    /**
     * Gets the value of the quotedPriceRule property.
     */
    public List<FareRules> getQuotedPriceRule() {
        // This is the only list getter here. It never returns null, and the new list is stored on
        // the response, so additions persist.
        if (quotedPriceRule == null) {
            quotedPriceRule = new ArrayList<>();
        }
        return this.quotedPriceRule;
    }

    /**
     * Gets the value of the transactionDateTime property.
     */
    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    /**
     * Gets the value of the changeOrRefundRestricted property.
     */
    public boolean isChangeOrRefundRestricted() {
        // Reads false unless it is set, so an absent value looks unrestricted.
        return changeOrRefundRestricted;
    }

    /**
     * Gets the value of the termsAndConditions property.
     *
     * @return possible object is
     * {@link DisplayInformation }
     */
    public DisplayInformation getTermsAndConditions() {
        return termsAndConditions;
    }

    /**
     * Gets the value of the discountInformation property.
     *
     * @return possible object is
     * {@link DiscountInformation }
     */
    public DiscountInformation getDiscountInformation() {
        return discountInformation;
    }

    /**
     * Gets the value of the Loyalty property
     */
    public Loyalty getLoyaltyAward() {
        return loyaltyAward;
    }
}
