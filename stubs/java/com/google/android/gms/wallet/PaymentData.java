// Stand-in for Google Pay's wallet API (com.google.android.gms.wallet), which no registry that
// this build uses serves: the payment data the customer chose, as JSON.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    public PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA);
        return json == null ? null : new PaymentData(json);
    }

    void putInto(Intent data) {
        data.putExtra(EXTRA, json);
    }
}
