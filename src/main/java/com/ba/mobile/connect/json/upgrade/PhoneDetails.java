/*
 * Serializable phone number split into a country dialling code, the number and a PhoneLocation
 * type, each set through its own setter.
 */
package com.ba.mobile.connect.json.upgrade;

import com.ba.mobile.connect.json.nfs.customerdetails.PhoneLocation;

import java.io.Serializable;

public class PhoneDetails implements Serializable {
    public String countryDiallingCode;
    public String number;
    public PhoneLocation type;

    public void setCountryDiallingCode(String countryDiallingCode) {
        this.countryDiallingCode = countryDiallingCode;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(PhoneLocation phoneLocation) {
        this.type = phoneLocation;
    }
}
