package com.ba.mobile.connect.json.nfs.createbooking.request;

/**
 * The HTTP headers of this device's browser that a card issuer's secure online payment check is
 * told about: the content type the payment page is asked for in (as the payment web view asks
 * for it) and the device's HTTP user agent.
 */
public class SecureOnlinePaymentHttpHeaders
{
    private String acceptHeaders;

    private String userAgent;

    public SecureOnlinePaymentHttpHeaders()
    {
        this.acceptHeaders = "text/html";
        this.userAgent = System.getProperty("http.agent");
    }
}
