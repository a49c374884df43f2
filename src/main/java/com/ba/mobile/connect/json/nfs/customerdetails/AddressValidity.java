/*
 * Plain holder for an address's validity status, the date that status was set and a reason, with
 * no accessors.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Validity details of an address.
 *
 */
public class AddressValidity {
    protected AddressValidityStatus validityStatus;

    protected XMLGregorianCalendar validityStatusDate;

    protected String validtyStatusReason;
}
