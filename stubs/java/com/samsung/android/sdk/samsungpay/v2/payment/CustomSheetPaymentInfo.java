// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which no registry
// serves: what the payment sheet asks to pay.
package com.samsung.android.sdk.samsungpay.v2.payment;

public final class CustomSheetPaymentInfo {
    private final String merchantName;
    private final String orderNumber;

    public CustomSheetPaymentInfo(String merchantName, String orderNumber) {
        this.merchantName = merchantName;
        this.orderNumber = orderNumber;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
