/*
 * Holds one tax line as a currency code, a category, a country, a description and an amount that
 * is kept as a string.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import android.text.TextUtils;

import java.math.BigDecimal;

public class FareTax {

    protected String currencyCode;
    protected TaxCategory taxCategory;
    protected String amount;
    protected String countryCode;
    protected String description;

    /**
     * Parses the string amount. Null or empty text gives zero, so "20.30" becomes 20.30 and ""
     * becomes 0. Text that is not a number throws NumberFormatException.
     */
    public BigDecimal getAmountDecimal() {
        if (!TextUtils.isEmpty(amount)){
            return new BigDecimal(amount);
        }
        return new BigDecimal(0);
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public TaxCategory getTaxCategory() {
        return taxCategory;
    }
}
