/*
 * Holds a customer summary: identifiers, name, three phones, preferred email and its occupancy
 * status, gender, birth date, preferred address, loyalty balances and club tier. Getters cover
 * name, address, birth date, the phones, email and universal ID. Setters cover only birth date,
 * email and universal ID. Membership number, customer ID, gender, enrolment programme, balances
 * and tier are reachable only as protected fields.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes;
import com.ba.mobile.connect.json.nfs.FullName;
import com.ba.mobile.connect.json.nfs.Gender;
import com.ba.mobile.selling.common.model.network.Loyalty;

public class CustomerSummary {

    protected String membershipNumber;
    protected FullName customerName;
    protected String customerID;
    protected String universalCustomerID;
    /**
     * Mobile, home and work numbers each have their own PhoneDetails, and any of them may be null.
     */
    protected PhoneDetails mobilePhone;
    protected PhoneDetails homePhone;
    protected PhoneDetails workPhone;
    protected BAEnrolmentProgrammes baenrolmentProgramme;
    protected String preferredEmailAddress;
    protected AddressOccupancyStatus preferredEmailAddressOccupancyStatus;
    protected Gender gender;
    /**
     * Birth date is a plain String, unlike the Date in CustomerDetails, so no format is checked or
     * parsed here.
     */
    protected String dateOfBirth;
    protected GeographicAddress customerPreferredAddress;
    protected Loyalty loyaltyAccountBalance;
    protected Loyalty houseHoldAccountBalance;
    protected BaClubTier baClubTier;

    public FullName getCustomerName() {
        return customerName;
    }

    public GeographicAddress getCustomerPreferredAddress() {
        return customerPreferredAddress;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public PhoneDetails getHomePhone() {
        return homePhone;
    }

    public PhoneDetails getMobilePhone() {
        return mobilePhone;
    }

    public String getPreferredEmailAddress() {
        return preferredEmailAddress;
    }

    public String getUniversalCustomerID() {
        return universalCustomerID;
    }

    public PhoneDetails getWorkPhone() {
        return workPhone;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setPreferredEmailAddress(String preferredEmailAddress) {
        this.preferredEmailAddress = preferredEmailAddress;
    }

    public void setUniversalCustomerID(String universalCustomerID) {
        this.universalCustomerID = universalCustomerID;
    }
}
