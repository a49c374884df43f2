/*
 * Holds a postal address as three lines plus city, state, postal code, a country code and optional
 * full country details. Every setter turns an empty string into null, so a blank value and an
 * absent one are stored the same way. City has a setter but no getter, and countryDetail has
 * neither.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import android.text.TextUtils;

import com.ba.mobile.selling.common.model.network.FullCountry;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeographicalAddress implements Serializable {

    protected String addressLine1;
    protected String addressLine2;
    protected String addressLine3;
    protected String postalCode;
    protected String city;
    protected String state;
    protected FullCountry countryDetail;

    /**
     * Gson reads and writes this field under the JSON name "country" rather than countryCode.
     */
    @SerializedName("country")
    protected String countryCode;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setAddressLine1(String value) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so setAddressLine1("")
        // stores null, while a string of spaces is kept as it is.
        this.addressLine1 = TextUtils.isEmpty(value) ? null : value;
    }

    public void setAddressLine2(String value) {
        this.addressLine2 = TextUtils.isEmpty(value) ? null : value;
    }

    public void setAddressLine3(String value) {
        this.addressLine3 = TextUtils.isEmpty(value) ? null : value;
    }

    public void setPostalCode(String value) {
        this.postalCode = TextUtils.isEmpty(value) ? null : value;
    }

    public void setCountryCode(String value) {
        this.countryCode = TextUtils.isEmpty(value) ? null : value;
    }

    public void setCity(String value) {
        this.city = TextUtils.isEmpty(value) ? null : value;
    }

    public String getState() {
        return state;
    }

    public void setState(String value) {
        this.state = TextUtils.isEmpty(value) ? null : value;
    }

}
