/*
 * Wraps one seat position; the JSON key is seatLocator, while the field and the getter use
 * seatReference.
 */
package com.ba.mobile.connect.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericSeatReference {

    @Expose
    @SerializedName("seatLocator")
    private SeatReference seatReference;

    /**
     * @return the seatReference
     */
    public SeatReference getSeatReference() {
        return seatReference;
    }
}
