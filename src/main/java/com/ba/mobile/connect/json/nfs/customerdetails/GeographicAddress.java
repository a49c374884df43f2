/*
 * Pairs a partial street address with full country details. Both are exposed through getters with
 * no setters.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import com.ba.mobile.selling.common.model.network.FullCountry;

import java.io.Serializable;

@SuppressWarnings("unused")
public class GeographicAddress implements Serializable {

    protected PartialAddress address;
    protected FullCountry countryDetail;

    public PartialAddress getAddress() {
        return address;
    }

    public FullCountry getCountryDetail() {
        return countryDetail;
    }

}
