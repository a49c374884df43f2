/*
 * Groups the ticketed, non-ticketed, prepaid excess and total baggage amounts parsed from the
 * applicability response; it has no accessors.
 */
package com.ba.mobile.connect.json.checkin.applicability.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaggageAllowance {

    @Expose
    @SerializedName("ticketed")
    private Ticketed ticketed;

    @Expose
    @SerializedName("nonTicketed")
    private NonTicketed nonTicketed;

    @Expose
    @SerializedName("prepaidExcess")
    private PrepaidExcess prepaidExcess;

    @Expose
    @SerializedName("total")
    private Total total;
}
