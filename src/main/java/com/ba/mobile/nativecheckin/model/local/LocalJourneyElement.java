/*
 * One traveler's place on one flight: id, status, seat number and type, check-in status, origin,
 * destination and cabin name. It is sent through Parcels and listed with view type 4. Two separate
 * strings drive its checks: checkInStatus decides isCheckedIn and status decides isEligible, so an
 * element can be checked in without being eligible, and the reverse.
 */
package com.ba.mobile.nativecheckin.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ListItem;

public class LocalJourneyElement implements Parcelable, ListItem {


    public static final Creator<LocalJourneyElement> CREATOR = new Creator<LocalJourneyElement>() {
        @Override
        public LocalJourneyElement createFromParcel(Parcel in) {
            return new LocalJourneyElement(in);
        }

        @Override
        public LocalJourneyElement[] newArray(int size) {
            return new LocalJourneyElement[size];
        }
    };

    private String id;
    private String status;
    private String seatNumber;
    /**
     * Being an int, it defaults to 0 when never set, while the string fields default to null.
     */
    private int seatType;
    private String checkInStatus;
    private String flightFrom;
    private String flightTo;
    private String cabinName;


    private LocalJourneyElement(Parcel in) {
        id = in.readString();
        status = in.readString();
        seatNumber = in.readString();
        // seatType is the only int in the sequence. Reading it at any other point would shift
        // every later field.
        seatType = in.readInt();
        checkInStatus = in.readString();
        flightFrom = in.readString();
        flightTo = in.readString();
        cabinName = in.readString();
    }

    public LocalJourneyElement() {
    }

    public String getId() {
        return id;
    }

    public int getSeatType() {
        return seatType;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getFlightFrom() {
        return flightFrom;
    }

    public String getFlightTo() {
        return flightTo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }

    public void setCheckInStatus(String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public void setFlightFrom(String flightFrom) {
        this.flightFrom = flightFrom;
    }

    public void setFlightTo(String flightTo) {
        this.flightTo = flightTo;
    }

    public String getCabinName() {
        return cabinName;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public boolean isCheckedIn() {
        // Case-insensitive match on "accepted"; null or any other value gives false.
        return "accepted".equalsIgnoreCase(checkInStatus);
    }

    public boolean isEligible() {
        // Uses status, not checkInStatus. "Eligible" in any letter case counts, and null does not.
        return "eligible".equalsIgnoreCase(status);
    }

    @Override
    public String toString() {
        return "LocalJourneyElement{" +
                "id='" + id + '\'' +
                ", status='" + status + '\'' +
                ", seatNumber='" + seatNumber + '\'' +
                ", seatType=" + seatType +
                ", checkInStatus='" + checkInStatus + '\'' +
                ", flightFrom='" + flightFrom + '\'' +
                ", flightTo='" + flightTo + '\'' +
                ", cabinName='" + cabinName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: id, status, seat number, seat type, check-in
        // status, from, to, cabin.
        dest.writeString(id);
        dest.writeString(status);
        dest.writeString(seatNumber);
        dest.writeInt(seatType);
        dest.writeString(checkInStatus);
        dest.writeString(flightFrom);
        dest.writeString(flightTo);
        dest.writeString(cabinName);
    }

    @Override
    public int getViewType() {
        // Constant view type 4 for list adapters.
        return 4;
    }
}
