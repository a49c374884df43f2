/*
 * Mutable record of one flight leg that is filled through setters and carried across Parcels. It
 * holds the id, airline, flight number, status, departure and arrival points, its own duration and
 * an optional connection time. As a ListItem it reports view type 5, which differs from traveler
 * (2), infant (3) and journey element (4) in this package. Nested durations and locations are
 * written as Parcelables and come back as new objects built by their own creators.
 */
package com.ba.mobile.nativecheckin.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ListItem;

public class LocalFlight implements Parcelable, ListItem {

    public static final Creator<LocalFlight> CREATOR = new Creator<LocalFlight>() {
        @Override
        public LocalFlight createFromParcel(Parcel in) {
            return new LocalFlight(in);
        }

        @Override
        public LocalFlight[] newArray(int size) {
            return new LocalFlight[size];
        }
    };

    private String id;
    private LocalDuration flightDuration;
    private String airlineName;
    private String airlineCode;
    private String flightNumber;
    private String status;
    private LocalFlightTimeAndLocation arrival;
    private LocalFlightTimeAndLocation departure;
    private LocalDuration connectionDuration;

    /**
     * The field order must mirror writeToParcel exactly. status is read last, not in declaration
     * order, because it is written last. A nested Parcelable that was null when written comes back
     * null, which is how a missing connection time survives the round trip.
     */
    private LocalFlight(Parcel in) {
        id = in.readString();
        // Passing LocalDuration's class loader lets the Parcel locate that class's CREATOR when
        // rebuilding the nested object.
        flightDuration = (LocalDuration) in.readParcelable(LocalDuration.class.getClassLoader());
        airlineName = in.readString();
        airlineCode = in.readString();
        flightNumber = in.readString();
        arrival = (LocalFlightTimeAndLocation) in.readParcelable(LocalFlightTimeAndLocation.class.getClassLoader());
        departure = (LocalFlightTimeAndLocation) in.readParcelable(LocalFlightTimeAndLocation.class.getClassLoader());
        connectionDuration = (LocalDuration) in.readParcelable(LocalDuration.class.getClassLoader());
        status = in.readString();
    }

    public LocalFlight() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public LocalDuration getFlightDuration() {
        return flightDuration;
    }

    public void setFlightDuration(LocalDuration flightDuration) {
        this.flightDuration = flightDuration;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LocalFlightTimeAndLocation getArrival() {
        return arrival;
    }

    public void setArrival(LocalFlightTimeAndLocation arrival) {
        this.arrival = arrival;
    }

    public LocalFlightTimeAndLocation getDeparture() {
        return departure;
    }

    public void setDeparture(LocalFlightTimeAndLocation departure) {
        this.departure = departure;
    }

    /**
     * A flight without a connection leaves connectionDuration null. This check separates that case
     * from a connection of LocalDuration(0, 0), which counts as present.
     */
    public boolean hasConnectionDuration() {
        return connectionDuration != null;
    }

    public LocalDuration getConnectionDuration() {
        return connectionDuration;
    }

    public void setConnectionDuration(LocalDuration connectionDuration) {
        this.connectionDuration = connectionDuration;
    }

    @Override
    public String toString() {
        return "LocalFlight{" +
                "id='" + id + '\'' +
                ", flightDuration=" + flightDuration +
                ", airlineName='" + airlineName + '\'' +
                ", airlineCode='" + airlineCode + '\'' +
                ", flightNumber='" + flightNumber + '\'' +
                ", arrival=" + arrival +
                ", departure=" + departure +
                ", connectionDuration=" + connectionDuration +
                ", status='" + status + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Nested objects are written with the same flags passed in. flightDuration, arrival and
        // departure may each be null, and readParcelable then returns null.
        dest.writeParcelable(flightDuration, flags);
        dest.writeString(airlineName);
        dest.writeString(airlineCode);
        dest.writeString(flightNumber);
        dest.writeParcelable(arrival, flags);
        dest.writeParcelable(departure, flags);
        dest.writeParcelable(connectionDuration, flags);
        // status goes last, after all nested objects; the Parcel constructor reads it at the same
        // point.
        dest.writeString(status);
    }

    @Override
    public int getViewType() {
        // Constant view type that lets a list adapter holding several ListItem classes pick the
        // layout for a flight.
        return 5;
    }
}
