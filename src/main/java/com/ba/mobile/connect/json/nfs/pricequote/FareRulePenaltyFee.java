/*
 * Describes one penalty fee: its brand, fare band, country, market, category, currency, amount,
 * refund percentage and validity dates. Only the currency and the amount have getters.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.connect.json.nfs.BACabinBrandName;
import com.ba.mobile.connect.json.nfs.FareBand;
import com.ba.mobile.connect.json.nfs.FullCountry;

import java.math.BigDecimal;

public class FareRulePenaltyFee {

    protected BACabinBrandName baCabinBrandName;
    protected FareBand fareBand;
    protected FullCountry country;
    protected Market market;
    /**
     * One of CHANGE_TO_SAME, CHANGE_TO_HIGHER or REFUND.
     */
    protected ApplicablePenaltyFeeCategory applicablePenaltyFeeCategory;
    protected String currency;
    protected BigDecimal currencyAmount;
    protected BigDecimal refundPercentage;
    protected ValidityDates validityDates;

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getCurrencyAmount() {
        return currencyAmount;
    }
}
