/*
 * Carries one end of a check-in flight between components as a Parcelable. Only the city name is
 * set through the constructor. The airport name, terminal, tag, time and date are filled only when
 * an instance is rebuilt from a parcel, so a newly constructed instance returns null from those
 * getters.
 */
package com.ba.mobile.nativecheckin.model.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One end of a check-in flight: the city it leaves from or arrives at, and (as the journey's parcel
 * carries them) the airport's name, terminal and tag, and the local time and date.
 */
public class LocalFlightTimeAndLocation implements Parcelable {

    public static final Creator<LocalFlightTimeAndLocation> CREATOR = new Creator<LocalFlightTimeAndLocation>() {
        @Override
        public LocalFlightTimeAndLocation createFromParcel(Parcel in) {
            // Reads must follow writeToParcel's order exactly: city name first, then location
            // name, terminal, tag, time and date. Any change on one side must be mirrored on the
            // other.
            LocalFlightTimeAndLocation end = new LocalFlightTimeAndLocation(in.readString());
            end.locationName = in.readString();
            end.terminal = in.readString();
            end.tag = in.readString();
            end.time = in.readString();
            end.date = in.readString();
            return end;
        }

        @Override
        public LocalFlightTimeAndLocation[] newArray(int size) {
            return new LocalFlightTimeAndLocation[size];
        }
    };

    private final String cityName;
    private String locationName, terminal, tag, time, date;

    public LocalFlightTimeAndLocation(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeString(locationName);
        dest.writeString(terminal);
        dest.writeString(tag);
        dest.writeString(time);
        dest.writeString(date);
    }

    @Override
    public String toString() {
        return "LocalFlightTimeAndLocation{cityName='" + cityName + "'}";
    }
}
