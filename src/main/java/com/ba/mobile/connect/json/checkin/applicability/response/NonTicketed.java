/*
 * A non-ticketed baggage allowance from the response: an integer amount with its allowance type
 * and units, and no accessors.
 */
package com.ba.mobile.connect.json.checkin.applicability.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonTicketed {

    @Expose
    @SerializedName("amount")
    private int amount;

    @Expose
    @SerializedName("nonTicketedAllowanceType")
    private String nonTicketedAllowanceType;

    @Expose
    @SerializedName("units")
    private String units;
}
