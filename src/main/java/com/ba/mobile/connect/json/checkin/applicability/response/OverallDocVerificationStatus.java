/*
 * Gson maps three verification strings onto constants; NOT_REQUIRED's annotation handles the space
 * in "NOT REQUIRED".
 */
package com.ba.mobile.connect.json.checkin.applicability.response;

import com.google.gson.annotations.SerializedName;

public enum OverallDocVerificationStatus {
    @SerializedName("PASS")
        PASS,

    @SerializedName("REQUIRED")
        REQUIRED,

    @SerializedName("NOT REQUIRED")
        NOT_REQUIRED
}
