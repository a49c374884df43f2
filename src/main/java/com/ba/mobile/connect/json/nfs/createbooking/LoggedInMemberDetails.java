package com.ba.mobile.connect.json.nfs.createbooking;

import com.ba.mobile.connect.json.nfs.FullPersonName;
import com.ba.mobile.connect.json.nfs.LoyaltySchemeDetails;

import unnamed.AccountManager;
import unnamed.BookingDataModel;

/**
 * Member data sent with a booking, read from the AccountManager and BookingDataModel singletons
 * when constructed.
 */
public class LoggedInMemberDetails {

    protected String universalCustomerID;
    protected FullPersonName name;
    protected LoyaltySchemeDetails loyaltySchemeDetails;
    protected String countryOfResidence;

    /**
     * Loyalty details always get the flownTogether flag; only when it is false are the customer ID
     * and residence country added, as in the booking request, which passes false.
     */
    public LoggedInMemberDetails(boolean flownTogether) {
        loyaltySchemeDetails = new LoyaltySchemeDetails(flownTogether);
        if (!flownTogether) {
            universalCustomerID = AccountManager.getInstance().getUniversalCustomerID2();
            countryOfResidence = BookingDataModel.getInstance().getCountryOfResidence();
        }
        populateName();
    }

    /**
     * Builds the name only when the account has a customer name; otherwise name stays null.
     */
    private void populateName() {
        if (AccountManager.getInstance().getCustomerName2() != null) {
            name = new FullPersonName();
            name.setTitle(AccountManager.getInstance().getCustomerName2().getTitle());
            name.setFirstName(AccountManager.getInstance().getCustomerName2().getFirstName());
            name.setLastName(AccountManager.getInstance().getCustomerName2().getLastName());
        }

    }

}
