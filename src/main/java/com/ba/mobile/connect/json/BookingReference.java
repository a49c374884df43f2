/*
 * Pairs a booking reference with a company ID; Gson writes the fields under the names referenceID
 * and companyID, since both are marked @Expose.
 */
package com.ba.mobile.connect.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingReference {

    @SerializedName("referenceID")
    @Expose
    private String referenceID;
    @SerializedName("companyID")
    @Expose
    private String companyID;

    public BookingReference(String reference, String companyId) {
        referenceID = reference;
        companyID = companyId;
    }
}
