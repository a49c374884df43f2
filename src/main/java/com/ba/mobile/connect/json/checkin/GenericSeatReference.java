/*
 * Wraps a SeatReference so that it sits under an inner seatLocator key.
 */
package com.ba.mobile.connect.json.checkin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericSeatReference {

    /**
     * The JSON key seatLocator differs from the field and accessor names.
     */
    @Expose
    @SerializedName("seatLocator")
    private SeatReference seatReference;

    public SeatReference getSeatReference() { return seatReference; }

    public void setSeatReference(SeatReference seatReference) { this.seatReference = seatReference; }
}
