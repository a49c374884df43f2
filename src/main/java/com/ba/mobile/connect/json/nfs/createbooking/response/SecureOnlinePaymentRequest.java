/*
 * Holds a secure-payment redirect request: an ACS URL, a pareq value, an xid and a nested 3-D
 * Secure block, all read-only.
 */
package com.ba.mobile.connect.json.nfs.createbooking.response;

import com.ba.mobile.connect.json.nfs.paymentoptions.ThreeDSecure;
import com.google.gson.annotations.SerializedName;

public class SecureOnlinePaymentRequest {

    protected String acsurl;
    protected String pareq;
    /**
     * The explicit name pins the JSON key to threeDSecure, so renaming the field does not change
     * the mapping.
     */
    @SerializedName("threeDSecure")
    private ThreeDSecure threeDSecure;
    protected String xid;

    public String getAcsurl() {
        return acsurl;
    }

    public String getPareq() {
        return pareq;
    }

    public ThreeDSecure getThreeDSecure() {
        return threeDSecure;
    }

    public String getXid() {
        return xid;
    }
}
