// Stand-in for Google Pay's wallet API (com.google.android.gms.wallet), which no registry that
// this build uses serves: a request for the customer's payment data, as JSON.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
