/*
 * Lists the countries a billing address may use, together with a default country code.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BillingCountryData {

    private String defaultBillingCountryCode;
    /**
     * The key is singular (billingCountry) while the field is plural.
     */
    @SerializedName(value = "billingCountry")
    private List<CountryDetail> billingCountries;

    public List<CountryDetail> getBillingCountries() {
        // Creates an empty list on first read so callers never get null; later calls return that
        // same list.
        if (billingCountries == null) {
            billingCountries = new ArrayList<>();
        }

        return billingCountries;
    }
}
