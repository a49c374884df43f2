/*
 * Upgrade creation result carrying payment validation details and a private email status flag.
 */
package com.ba.mobile.connect.json.upgrade;

import com.ba.mobile.connect.json.nfs.createbooking.response.CustomerPaymentValidationDetails;

public class CreateUpgradeResponse {
    public CustomerPaymentValidationDetails customerPaymentValidationDetails;
    private boolean emailStatus;
}
