/*
 * Holds an address's validity status enum together with a date string and a reason string, as
 * protected fields with no accessors.
 */
package com.ba.mobile.connect.json.nfs;

public class AddressValidity {

    protected AddressValidityStatus validityStatus;

    protected String validityStatusDate;

    protected String validtyStatusReason;
}
