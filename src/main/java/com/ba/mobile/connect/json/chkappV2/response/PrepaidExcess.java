/*
 * Gson fills a prepaid excess allowance with an int amount and a units string.
 */
package com.ba.mobile.connect.json.chkappV2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidExcess {

    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("units")
    @Expose
    private String units;
}
