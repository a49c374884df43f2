package com.ba.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A parcelled flight is rebuilt field by field. The read order in the Parcel constructor must
 * match the write order in writeToParcel exactly.
 */
public class Flight implements Parcelable {
    
    /** The marketing (booking) carrier code */
    public String carrierCode;
    public String flightNumber;
    
    /** True if the flight segment is a departure */
    public boolean isDeparture;
    
    /** The list of sectors for this flight segment. */
    public ArrayList<Sector> sectors = new ArrayList<Sector>();
    
    public Flight() { }
    
    /** Constructor to create a flight instance from a Parcel */
    public Flight(Parcel in) {
        carrierCode = in.readString();
        flightNumber = in.readString();
        // The flag travels as a one-element boolean array because writeToParcel writes it that
        // way. Both sides must use the same size.
        boolean[] boolArray = new boolean[1];
        in.readBooleanArray(boolArray);
        isDeparture = boolArray[0];
        in.readTypedList(sectors, Sector.CREATOR);
    }
    
    /** 
     * Builds the XML fragment for this flight and its sectors by hand.
     */
    public String toXmlString() {
        StringBuilder ret = new StringBuilder();
        
        // Codes go into the XML as they are. A null code is written as the text "null".
        ret.append(String.format("<Flight>\n<MarketingCarrierCode>%s</MarketingCarrierCode>\n<FlightNumber>%s</FlightNumber>\n", carrierCode, flightNumber));
        
        for (Sector s : sectors) {
            ret.append(s.toXmlString());
        }
        
        ret.append("</Flight>");
        return ret.toString();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int arg1) {
        out.writeString(carrierCode);
        out.writeString(flightNumber);
        // Keep this write order in step with the Parcel constructor: two strings, then the flag
        // array, then the sectors.
        boolean[] boolArray = new boolean[]{isDeparture};
        out.writeBooleanArray(boolArray);
        out.writeTypedList(sectors);
    }
    public static final Parcelable.Creator<Flight> CREATOR
        = new Parcelable.Creator<Flight>() {
        
        @Override
        public Flight createFromParcel(Parcel in) {
            return new Flight(in);
        }
        
        @Override
        public Flight[] newArray(int size) {
            return new Flight[size];
        }
    };
}
