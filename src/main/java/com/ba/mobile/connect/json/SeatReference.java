/*
 * Holds a seat's row and position exactly as the JSON gives them; each is null when its key is
 * missing.
 */
package com.ba.mobile.connect.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatReference {

    /**
     * Kept as text, so no numeric parsing or range check happens here.
     */
    @Expose
    @SerializedName("seatRowNumber")
    private String seatRowNumber;

    @Expose
    @SerializedName("position")
    private String position;

    /**
     * @return the seatRowNumber
     */
    public String getSeatRowNumber() {
        return seatRowNumber;
    }

    /**
     * @return the position
     */
    public String getPosition() {
        return position;
    }
}
