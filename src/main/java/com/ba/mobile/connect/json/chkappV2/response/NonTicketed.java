/*
 * Gson fills an amount, an allowance type and a units string for a non-ticketed allowance. An
 * absent amount stays 0 because the field is a primitive int.
 */
package com.ba.mobile.connect.json.chkappV2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonTicketed {

    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("nonTicketedAllowanceType")
    @Expose
    private String nonTicketedAllowanceType;

    @SerializedName("units")
    @Expose
    private String units;
}
