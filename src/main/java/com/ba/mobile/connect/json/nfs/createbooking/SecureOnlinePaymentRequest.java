/*
 * Holds three string values, acsurl, pareq and xid, each exposed by a getter.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

public class SecureOnlinePaymentRequest {
    protected String acsurl;

    protected String pareq;

    protected String xid;

    public String getAcsurl() {
        return acsurl;
    }

    public String getPareq() {
        return pareq;
    }

    public String getXid() {
        return xid;
    }
}
