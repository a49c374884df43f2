package com.ba.mobile.connect.json.nfs.paymentoptions;

/**
 * The payment options response's payer-verification entry: the URL that the card payment
 * authenticator is initialised with.
 */
public class SolpVerification {

    protected String url;

    public String getUrl() {
        return url;
    }
}
