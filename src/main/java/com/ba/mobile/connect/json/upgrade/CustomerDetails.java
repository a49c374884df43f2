/*
 * Customer profile used for passengers and third-party payers: age category, gender, name, phone,
 * and an email address and birth date that default to null.
 */
package com.ba.mobile.connect.json.upgrade;

import com.ba.mobile.connect.json.nfs.Gender;

import unnamed.CustomerName;
import unnamed.PersonName;

public class CustomerDetails {
    public String ageCategory;
    public Gender gender;
    public PersonName name;
    public PhoneDetails phoneNumber;
    public String emailAddress = null;
    public String birthDate = null;

    public String getAgeCategory() {
        return this.ageCategory;
    }

    public void setAgeCategory(String ageCategory) {
        this.ageCategory = ageCategory;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setName(PersonName personName) {
        this.name = personName;
    }

    /**
     * Converts the other name type with toPersonName, so name is always stored as a PersonName.
     */
    public void setName(CustomerName customerName) {
        this.name = customerName.toPersonName();
    }

    public void setPhoneNumber(PhoneDetails phoneDetails) {
        this.phoneNumber = phoneDetails;
    }
}
