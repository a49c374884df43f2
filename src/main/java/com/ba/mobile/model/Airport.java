/*
 * Airport value used in lists and search. It holds codes, place names, coordinates, the UI flags
 * for search match, favourite and selection, and a distance in miles. The field constructors clean
 * text through DisplayUtils, and fromShared converts another model's airports into this form.
 * compareTo uses a lower-cased full-address string, and copy and clone rebuild an instance from
 * the core fields. The Parcelable form writes a subset of fields in a fixed order that the Parcel
 * constructor reads back.
 */
package com.ba.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ba.mobile.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ResourceStrings;

public class Airport implements Parcelable, Cloneable, Comparable {

    private String code;
    private String altCode;
    private String city;
    private String region;
    private String country;
    private float latitude;
    private float longitude;
    private String name;
    private boolean searchMatch;
    private boolean favourite;
    private boolean selected;

    /**
     * Distance set from outside through setMiles; getMilesLabel truncates it to whole miles.
     */
    private float miles;

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public int compareTo(Object o) {
        // The argument must be an Airport, or the cast throws ClassCastException.
        return compareByFullAddress((Airport)o);
    }

    /**
     * The airportCode argument becomes altCode, which matchesCode checks when its flag is true,
     * while code fills code. Name and code are cleaned only when non-null, and the coordinates
     * stay at 0.
     */
    public Airport(String city, String airportCode, String country, String region, String name, String code, boolean filler) {
        this.altCode = DisplayUtils.clean(airportCode);
        this.name = name != null ? DisplayUtils.clean(name) : null;
        this.city = DisplayUtils.clean(city);
        this.region = DisplayUtils.clean(region);
        this.country = DisplayUtils.clean(country);
        this.code = code != null ? DisplayUtils.clean(code) : null;
    }

    public Airport(String code, String city, String region, String country, String name, float latitude, float longitude) {
        this.code = DisplayUtils.clean(code);
        this.name = DisplayUtils.clean(name);
        this.city = DisplayUtils.clean(city);
        this.region = DisplayUtils.clean(region);
        this.country = DisplayUtils.clean(country);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The first-generation database's form: code, city, country and name. */
    public Airport(String airportCode, String city, String country, String name) {
        this(airportCode, city, null, country, name, 0f, 0f);
    }

    /** The build's airports (AirportDatabase) in this form, with their coordinates, in the same order. */
    public static List<Airport> fromShared(List<com.ba.mobile.common.model.shared.Airport> airports) {
        List<Airport> converted = new ArrayList<>();
        for (com.ba.mobile.common.model.shared.Airport airport : airports) {
            // Region is left null and each element maps one to one, so the result keeps the
            // input's order and size.
            converted.add(new Airport(airport.getAirportCode(), airport.getCityName(), null, airport.getCountry(), airport.getName(),
                    airport.getLatitude(), airport.getLongitude()));
        }
        return converted;
    }

    public boolean isSearchMatch() {
        return searchMatch;
    }

    public void setSearchMatch(boolean searchMatch) {
        this.searchMatch = searchMatch;
    }

    public void matchesCode(String code, boolean isBAAirport) {
        boolean match;

        if (isBAAirport) {
            // With the flag set, the match is against altCode; otherwise it is against code. A
            // null on either side counts as no match, and the result overwrites any earlier
            // searchMatch.
            match = code != null && altCode != null && altCode.equals(code);
        } else {
            match = code != null && this.code != null && this.code.equals(code);
        }
        searchMatch = match;
    }

    /** Selected when the given code is this airport's. */
    public void setSelected(String airportCode) {
        // A null code never selects, even when the argument is null too.
        selected = code != null && code.equals(airportCode);
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public String getCity() {
        return city;
    }
    public String getCode() {
        return code;
    }
    public String getAirportCode() {
        return code;
    }
    public String getAltCode() {
        return altCode;
    }
    public String getRegion() {
    	return region;
    }
    public float getLatitude() { 
    	return latitude; 
    }
    public float getLongitude() {
    	return longitude;
    }
    public String getName() { 
    	return name;
    }
    public String getFullAddress() {
    	return city + ", " + country + ", " + code + ", " + name; 
    }
    public String getCityCountry() { 
    	return city + ", " + country;
    }
    public String getNameAndCity() {
    	return name + ", " + city;
    }
    public String getDisplayName() {
        // The city is appended only when the name does not already contain it or the all-airports
        // text: name "Heathrow" in city "London" gives "Heathrow (London)", while "London City"
        // stays as is.
        if (name.contains(ResourceStrings.get(R.string.fs_all_airports)) || name.contains(city)) {
            return name;
        } else {
            return name + " (" + city + ")";
        }
    }
    public void setMiles(float miles) {
        this.miles = miles;
    }
    public float getMiles() {
        return miles;
    }
    public int compareByFullAddress(Airport airport) {
    	// Case-insensitive ordering by city, country, code and then name, so airports sort by city
    	// first.
    	return getFullAddress().toLowerCase().compareTo(airport.getFullAddress().toLowerCase());
    }
    
    @Override
    public String toString() {
    	return getNameAndCity();
    }

    public boolean sameCodeAs(Airport jntAirport) {
        if (jntAirport == null) {
            return false;
        }
        // Blank or whitespace-only codes on either side never count as the same, so two airports
        // without codes do not match here.
        if (code == null || code.trim().equals("")) {
            return false;
        }
        if (jntAirport.getCode() == null || jntAirport.getCode().trim().equals("")) {
            return false;
        }
        return code.equals(jntAirport.getCode());
    }

    public Airport copy() {
        // Only the core fields and the favourite and searchMatch flags carry over; altCode,
        // selected and miles start at their defaults in the copy.
        Airport copy = new Airport(code, city, region, country, name, latitude, longitude);
        copy.setFavourite(isFavourite());
        copy.setSearchMatch(isSearchMatch());
        return copy;
    }

    public Airport(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them, with the two flags packed
        // in one boolean array; changing the order on one side only scrambles every later field.
        code = in.readString();
        city = in.readString();
        country = in.readString();
        name = in.readString();
        latitude = in.readFloat();
        longitude = in.readFloat();
        boolean[] boolArray = new boolean[2];
        in.readBooleanArray(boolArray);
        favourite = boolArray[0];
        searchMatch = boolArray[1];
    }

    public static final Creator<Airport> CREATOR = new Creator<Airport>() {
        public Airport parcelToAirport(Parcel in) {
            return new Airport(in);
        }
        public Airport[] newAirportArray(int size) {
            return new Airport[size];
        }
        @Override
        public Airport createFromParcel(Parcel parcel) {
            return parcelToAirport(parcel);
        }
        @Override
        public Airport[] newArray(int i) {
            return newAirportArray(i);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(city);
        parcel.writeString(country);
        parcel.writeString(name);
        parcel.writeFloat(latitude);
        parcel.writeFloat(longitude);
        parcel.writeBooleanArray(new boolean[]{favourite, searchMatch});
    }

    public String getMilesLabel() {
        // The miles value is cast to int before formatting, so 12.9 shows as 12.
        return String.format(ResourceStrings.get(R.string.airp_miles), (int)getMiles());
    }
}
