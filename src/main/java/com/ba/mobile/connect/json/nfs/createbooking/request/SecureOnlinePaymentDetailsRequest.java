/*
 * Holds the secure online payment results given to its constructor, with no setters or getters;
 * supplying one to AuthenticateCardAndCreateBookingRequest marks the card as customer-verified.
 */
package com.ba.mobile.connect.json.nfs.createbooking.request;

import com.ba.mobile.connect.json.nfs.paymentoptions.ThreeDSecure;

public class SecureOnlinePaymentDetailsRequest
{
    private String signedPARes;

    private String xid;

    private ThreeDSecure threeDSecure;

    public SecureOnlinePaymentDetailsRequest(String signedPARes, String xid, ThreeDSecure threeDSecure)
    {
        this.signedPARes = signedPARes;
        this.xid = xid;
        this.threeDSecure = threeDSecure;
    }
}
