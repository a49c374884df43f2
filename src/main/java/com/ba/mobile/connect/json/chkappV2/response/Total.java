/*
 * Gson fills a total allowance with a quantity and units. Only the quantity is readable, and it
 * reads 0 when the key is absent.
 */
package com.ba.mobile.connect.json.chkappV2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Total {

    @SerializedName("quantity")
    @Expose
    private int quantity;

    public int getQuantity() {
        return quantity;
    }

    @SerializedName("units")
    @Expose
    private String units;
}
