package com.ba.mobile.connect.json.nfs.pricequote;

import java.math.BigDecimal;

/**
 * Per-passenger-type admin fees plus a total. The total is stored as given, not summed from the
 * others, and any of them may be null.
 */
public class PassengerAdminFees {

    protected BigDecimal adultAdminFee;
    protected BigDecimal childAdminFee;
    protected BigDecimal infantAdminFee;
    protected BigDecimal totalAdminFee;

    /**
     * Gets the value of the totalAdminFee property.
     *
     * @return possible total of administration fees
     */
    public BigDecimal getTotalAdminFee() {
        return totalAdminFee;
    }

    /**
     * Gets the value of the adultAdminFee property.
     *
     * @return possible adult admin fee
     */
    public BigDecimal getAdultAdminFee() {
        return adultAdminFee;
    }

    /**
     * Gets the value of the childAdminFee property.
     *
     * @return possible child admin fee
     */
    public BigDecimal getChildAdminFee() {
        return childAdminFee;
    }

    /**
     * Gets the value of the infantAdminFee property.
     *
     * @return possible admin fee for infants
     */
    public BigDecimal getInfantAdminFee() {
        return infantAdminFee;
    }

}
