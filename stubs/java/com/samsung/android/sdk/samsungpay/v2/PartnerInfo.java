// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which no registry
// serves: the merchant's partner data.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public final class PartnerInfo {
    private final Bundle data;

    public PartnerInfo(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
