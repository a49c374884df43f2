/*
 * Describes one travel companion: ID, name, group, gender, birth date, mobile phone, email,
 * frequent flyer airline and number, and eligibility preferences. Birth date, email, phone and
 * name can be read; only birth date and email can be set. The rest are protected fields.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import com.ba.mobile.connect.json.nfs.FullName2;
import com.ba.mobile.connect.json.nfs.Gender;

import java.util.List;

public class TravelCompanion {

    protected String companionID;
    protected FullName2 name;
    protected CompanionGroup group;
    protected Gender gender;
    protected String dateOfBirth;
    protected PhoneDetails mobilePhone;
    protected String emailAddress;
    protected String frequentFlyerAirline;
    protected String frequentFlyerNumber;
    /**
     * Unlike the companion list in CAPCustomerDetail, this list is not created on demand, so it
     * may be null.
     */
    protected List<CustomerEligibility> preferenceStatus;

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Gets the value of the emailAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    public PhoneDetails getMobilePhone() {
        return mobilePhone;
    }

    public FullName2 getName() {
        return name;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

}
