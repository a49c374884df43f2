/*
 * Keeps tax and fare as strings and converts them to and from BigDecimal on demand.
 */
package com.ba.mobile.connect.json.nfs;

import android.text.TextUtils;

import java.math.BigDecimal;

public class FlightPrice {
    protected String tax;
    protected String fare;


    /**
     * Null or empty text gives zero, and "12.50" gives 12.50 with its scale kept. Non-numeric text
     * makes the BigDecimal constructor throw NumberFormatException.
     */
    public BigDecimal getFareAmount(){
        if (!TextUtils.isEmpty(fare)) {
            return new BigDecimal(fare);
        } else {
            return new BigDecimal(0);
        }
    }

    /**
     * A null argument leaves the stored fare unchanged rather than clearing it; only setFare(null)
     * clears it.
     */
    public void setFareAmount(BigDecimal fareAmount){

        if (fareAmount!= null && !TextUtils.isEmpty(fareAmount.toString())){
            this.fare = fareAmount.toString();
        }
    }

    /**
     * Applies the same conversion as getFareAmount to tax.
     */
    public BigDecimal getTaxAmount(){
        if (!TextUtils.isEmpty(tax)) {
            return new BigDecimal(tax);
        } else {
            return new BigDecimal(0);
        }
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        if (taxAmount!= null && !TextUtils.isEmpty(taxAmount.toString())){
            this.tax = taxAmount.toString();
        }
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }
}
