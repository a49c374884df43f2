/*
 * The total baggage allowance as a quantity with units; unlike the other parts it uses quantity,
 * not amount.
 */
package com.ba.mobile.connect.json.checkin.applicability.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Total {

    @Expose
    @SerializedName("quantity")
    private int quantity;

    @Expose
    @SerializedName("units")
    private String units;
}
