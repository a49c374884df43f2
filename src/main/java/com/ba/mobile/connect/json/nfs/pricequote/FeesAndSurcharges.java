package com.ba.mobile.connect.json.nfs.pricequote;

import java.util.List;

/**
 * Only the online booking fee is exposed, because administrationFeesDetails has no getter.
 */
public class FeesAndSurcharges {

    protected List<AdministrationFeesDetails> administrationFeesDetails;
    protected PassengerAdminFees onlineBookingFeeDetails;

    /**
     * Gets the value of the onlineBookingFeeDetails property.
     *
     * @return possible object is
     * {@link PassengerAdminFees }
     */
    public PassengerAdminFees getOnlineBookingFeeDetails() {
        return onlineBookingFeeDetails;
    }

}
