/*
 * Holds a phone number with its location type, country, country code and extension. Only the
 * number has accessors; the rest are protected fields.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import java.io.Serializable;

public class PhoneDetails implements Serializable {

    protected PhoneLocation type;
    protected String country;
    protected String countryCode;
    protected String number;
    protected String extension;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
