/*
 * Gives a seat by position and row, both as strings with plain accessors.
 */
package com.ba.mobile.connect.json.checkin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatReference {

    @Expose
    @SerializedName("position")
    private String position;

    /**
     * The row is a string, so a value such as "07" keeps its leading zero.
     */
    @Expose
    @SerializedName("seatRowNumber")
    private String seatRowNumber;

    public String getPosition() { return position; }

    public String getSeatRowNumber() { return seatRowNumber; }

    public void setPosition(String position) { this.position = position; }

    public void setSeatRowNumber(String seatRowNumber) { this.seatRowNumber = seatRowNumber; }
}
