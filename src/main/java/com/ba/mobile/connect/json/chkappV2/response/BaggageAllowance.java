/*
 * Baggage allowance from the applicability reply, split into total, ticketed, non-ticketed and
 * prepaid-excess parts.
 */
package com.ba.mobile.connect.json.chkappV2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaggageAllowance {

    @SerializedName("total")
    @Expose
    private Total total;

    @SerializedName("ticketed")
    @Expose
    private Ticketed ticketed;

    @SerializedName("nonTicketed")
    @Expose
    private NonTicketed nonTicketed;

    @SerializedName("prepaidExcess")
    @Expose
    private PrepaidExcess prepaidExcess;

    /**
     * Only the total part has a getter, so the other three parts are held but cannot be read from
     * outside this class.
     */
    public Total getTotal() {
        return total;
    }
}
