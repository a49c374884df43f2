package com.ba.mobile.connect.json.upgrade;

import com.ba.mobile.connect.json.nfs.Gender;

import unnamed.CustomerName;
import unnamed.PersonName;

public class CustomerDetails {
    public String ageCategory;
    public Gender gender;
    public PersonName name;
    public PhoneDetails phoneNumber;
    /**
     * emailAddress and birthDate stay null unless set.
     */
    public String emailAddress = null;
    public String birthDate = null;

    public String getAgeCategory() {
        return this.ageCategory;
    }

    public void setAgeCategory(String str) {
        this.ageCategory = str;
    }

    public void setEmailAddress(String str) {
        this.emailAddress = str;
    }

    public void setName(PersonName personName) {
        this.name = personName;
    }

    public void setName(CustomerName customerName) {
        this.name = customerName.toPersonName();
    }

    public void setPhoneNumber(PhoneDetails phoneDetails) {
        this.phoneNumber = phoneDetails;
    }
}
