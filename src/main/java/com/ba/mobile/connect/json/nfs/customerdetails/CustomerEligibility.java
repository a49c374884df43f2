/*
 * Holds a yes/no eligibility value with its type and reason, as protected fields only.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

@SuppressWarnings("unused")
public class CustomerEligibility {

    protected String reason;
    protected String type;
    protected boolean value;

}
