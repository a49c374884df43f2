/*
 * Holds one flag saying whether the pay-in-person method collects a billing address.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

public class PayInPerson {

    protected boolean collectBillingAddress;
}
