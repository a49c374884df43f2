package com.ba.mobile.nativecheckin.model.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One end of a check-in flight: the city it leaves from or arrives at.
 */
public class LocalFlightTimeAndLocation implements Parcelable {

    public static final Creator<LocalFlightTimeAndLocation> CREATOR = new Creator<LocalFlightTimeAndLocation>() {
        @Override
        public LocalFlightTimeAndLocation createFromParcel(Parcel in) {
            return new LocalFlightTimeAndLocation(in.readString());
        }

        @Override
        public LocalFlightTimeAndLocation[] newArray(int size) {
            return new LocalFlightTimeAndLocation[size];
        }
    };

    private final String cityName;

    public LocalFlightTimeAndLocation(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
    }

    @Override
    public String toString() {
        return "LocalFlightTimeAndLocation{cityName='" + cityName + "'}";
    }
}
