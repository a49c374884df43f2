/*
 * Pairs a companion group type with a companion status, held only as protected fields.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

@SuppressWarnings("unused")
public class CompanionGroup {

    protected CompanionGroupType name;
    protected CompanionStatus status;

}
