/*
 * Pairs a sample billing address with the rules for which billing fields are mandatory or
 * optional. Only the rules are exposed.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

public class BillingAddressInformation {

    protected SampleAddress billingAddressSample;
    protected FieldRequirements billingAddressRequirements;

    public FieldRequirements getBillingAddressRequirements() {
        return billingAddressRequirements;
    }
}
