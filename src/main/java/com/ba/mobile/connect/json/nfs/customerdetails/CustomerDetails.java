/*
 * Collects a customer's age category, birth date, name, contact and loyalty data, mostly through
 * setters; only the business account number and contact info can be read back. Title, first name
 * and surname go into one name object, which personName creates when the first of them is set.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import com.ba.mobile.common.model.shared.AgeCategory;
import com.ba.mobile.connect.json.nfs.Gender;
import com.ba.mobile.connect.json.nfs.FullPersonName;
import com.ba.mobile.selling.common.model.network.LoyaltySchemeDetails;
import com.ba.mobile.selling.voucher.model.network.PassengerType;

import java.util.Date;

import unnamed.ContactInfo;
import unnamed.LoyaltyCredentials;

@SuppressWarnings("unused")
public class CustomerDetails {

    protected AgeCategory ageCategory;
    protected Date birthDate;
    protected LoyaltySchemeDetails loyaltySchemeDetails;
    protected Gender gender;
    protected FullPersonName name;
    protected PhoneDetails phoneNumber;
    protected String emailAddress;
    protected ContactInfo contactInfo;
    protected LoyaltyCredentials loyaltyCredentials;
    /**
     * Has a getter but no setter here, so it stays null unless set through the field.
     */
    protected String businessAccountNumber;

    public String getBusinessAccountNumber() {
        return businessAccountNumber;
    }

    /**
     * A passenger type is kept as the age category of the same name.
     */
    public void setPassengerType(PassengerType passengerType) {
        // valueOf needs an AgeCategory constant with exactly the passenger type's name, or it
        // throws IllegalArgumentException. For example, a PassengerType constant named X maps to
        // AgeCategory.X. A null type clears the category.
        this.ageCategory = passengerType == null ? null : AgeCategory.valueOf(passengerType.name());
    }

    public void setTitle(String title) {
        // The three name setters share one name object, so setting title, first name and surname
        // in any order fills the same name.
        personName().setTitle(title);
    }

    public void setFirstName(String firstName) {
        personName().setFirstName(firstName);
    }

    public void setSurname(String surname) {
        personName().setLastName(surname);
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.birthDate = dateOfBirth;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setLoyaltyCredentials(LoyaltyCredentials loyaltyCredentials) {
        this.loyaltyCredentials = loyaltyCredentials;
    }

    /**
     * The name the title, first name and surname are set on; made when the first of them is set.
     */
    private FullPersonName personName() {
        if (name == null) {
            name = new FullPersonName();
        }
        return name;
    }
}
