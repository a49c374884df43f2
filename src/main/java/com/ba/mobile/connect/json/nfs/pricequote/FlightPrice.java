/*
 * Extends the shared flight price with a discounted fare, a tax breakdown and the subtotals. The
 * total is worked out from the inherited fare and tax amounts plus the surcharge subtotal, which
 * is parsed from a string.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;

public class FlightPrice extends com.ba.mobile.connect.json.nfs.FlightPrice {

    protected String discountedFare;
    protected List<Taxes> taxBreakdown;
    /**
     * This float is not used by getTotalAmount, which takes the taxes from getTaxAmount instead.
     */
    protected float subtotalTaxes;
    protected String subtotalSurchargesAndFees;

    /**
     * Adds fare, tax and surcharges in BigDecimal. For example, fare 100, tax 20.30 and fees
     * "12.50" give 132.80.
     */
    public BigDecimal getTotalAmount() {
        return getFareAmount().add(getTaxAmount()).add(getSubtotalSurchargesAndFeesAmount());
    }

    /**
     * Gets the value of the taxBreakdown property.
     * Returns an empty list if null.
     */
    public List<Taxes> getTaxBreakdown() {
        if (taxBreakdown == null) {
            taxBreakdown = new ArrayList<>();
        }
        return this.taxBreakdown;
    }

    public float getSubtotalTaxes() {
        return subtotalTaxes;
    }

    /**
     * Null or empty text gives zero, so a missing subtotal adds nothing to the total. Text that is
     * not a number throws NumberFormatException.
     */
    public BigDecimal getSubtotalSurchargesAndFeesAmount() {
        if (!DisplayUtils.isEmpty(subtotalSurchargesAndFees)) {
            return new BigDecimal(this.subtotalSurchargesAndFees);
        }
        return new BigDecimal(0);
    }

    public void setDiscountedFare(String discountedFare) {
        this.discountedFare = discountedFare;
    }

    public String getSubtotalSurchargesAndFees() {
        return subtotalSurchargesAndFees;
    }

    public void setSubtotalSurchargesAndFees(String subtotalSurchargesAndFees) {
        this.subtotalSurchargesAndFees = subtotalSurchargesAndFees;
    }

}
