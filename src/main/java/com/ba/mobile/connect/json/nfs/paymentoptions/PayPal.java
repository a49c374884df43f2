package com.ba.mobile.connect.json.nfs.paymentoptions;

/**
 * The PayPal block of the payment options response. Its presence marks PayPal as offered; the app
 * reads none of its fields, so it carries none.
 */
public class PayPal {
}
