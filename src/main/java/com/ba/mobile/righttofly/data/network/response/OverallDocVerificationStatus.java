/*
 * Overall document verification result read by Gson; NOT_REQUIRED is read from the JSON text
 * containing a space.
 */
package com.ba.mobile.righttofly.data.network.response;

import com.google.gson.annotations.SerializedName;

public enum OverallDocVerificationStatus {

    @SerializedName("PASS")
    PASS,

    @SerializedName("REQUIRED")
    REQUIRED,

    @SerializedName("NOT REQUIRED")
    NOT_REQUIRED


}
