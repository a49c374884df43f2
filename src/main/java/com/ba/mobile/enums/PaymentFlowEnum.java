/*
 * Names two payment flows and carries no data.
 */
package com.ba.mobile.enums;

public enum PaymentFlowEnum {
    PAYMENT_NFS,
    PAYMENT_UPGRADE;
}
