/*
 * Holds one location, with its codes, names, coordinates and two user flags, built through a chain
 * of constructors that trim each string. It is read from JSON by Gson through the SerializedName
 * keys. It travels as a Parcelable whose field order writeToParcel and the Parcel constructor must
 * share. Instances sort by their lower-cased searchable text, and the display helpers combine
 * name, city and country into different strings for different uses.
 */
package com.ba.mobile.common.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class Airport implements Comparable<Airport>, Parcelable, Cloneable {


    @SerializedName("name")
    private String name;

    @SerializedName("city")
    private String cityName;

    @SerializedName("country")
    private String country;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("cityCode")
    private String cityCode;

    @SerializedName("airportCode")
    private String airportCode;

    @SerializedName("favourite")
    private boolean isFavourite;

    @SerializedName("selected")
    private boolean isSelected;

    @SerializedName("latitude")
    private float latitude;

    @SerializedName("longitude")
    private float longitude;

    @SerializedName("locationType")
    private String locationType;

    /**
     * Read only by equals and hashCode. It is not written to the parcel, so a copy rebuilt from a
     * Parcel has it at 0.
     */
    @SerializedName("distanceToCurrentLocMiles")
    private float distanceToCurrentLocMiles;

    /**
     * Base constructor that the others chain into. Each string is trimmed, and a null stays null.
     */
    public Airport(String airportCode, String name, String cityName) {
        this.airportCode = trimToNull(airportCode);
        this.name = trimToNull(name);
        this.cityName = trimToNull(cityName);
    }

    public Airport(String airportCode, String cityName, String country, String name) {
        this(airportCode, name, cityName);
        this.country = trimToNull(country);
    }

    /**
     * The parameter order here differs from the other constructors: city name comes first and
     * airport code last.
     */
    public Airport(String cityName, String cityCode, String country, String countryCode, String name, String airportCode) {
        this(airportCode, cityName, country, name);
        this.cityCode = trimToNull(cityCode);
        this.countryCode = trimToNull(countryCode);
    }

    public Airport(String airportCode, String cityName, String countryCode, String country, String name, float latitude, float longitude) {
        this(airportCode, cityName, country, name);
        this.countryCode = trimToNull(countryCode);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Airport(String airportCode, String cityName, String countryCode, String cityCode, String country, String name, float latitude, float longitude) {
        this(airportCode, cityName, countryCode, country, name, latitude, longitude);
        this.cityCode = trimToNull(cityCode);
    }

    public Airport(String airportCode, String cityName, String countryCode, String cityCode, String country, String name, float latitude, float longitude, String locationType) {
        // Chains through the seven-argument constructor, then sets cityCode and stores
        // locationType without trimming it.
        this(airportCode, cityName, countryCode, country, name, latitude, longitude);
        this.cityCode = trimToNull(cityCode);
        this.locationType = locationType;
    }

    public Airport(@NonNull Parcel source) {
        airportCode = source.readString();
        cityName = source.readString();
        cityCode = source.readString();
        country = source.readString();
        countryCode = source.readString();
        name = source.readString();
        latitude = source.readFloat();
        longitude = source.readFloat();
        // The two-slot array must exist before readBooleanArray fills it, and the flags come back
        // in the order writeToParcel wrote them.
        boolean[] bool = new boolean[2];
        source.readBooleanArray(bool);
        isFavourite = bool[0];
        isSelected = bool[1];
        locationType = source.readString();

    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<Airport> CREATOR = new Creator<Airport>() {

        @Override
        public Airport createFromParcel(Parcel source) {
            return new Airport(source);
        }

        @Override
        public Airport[] newArray(int size) {
            return new Airport[size];
        }
    };

    public void setFavourite(boolean favourite) {
        this.isFavourite = favourite;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    @NonNull
    public Airport clone() {
        // Copies the codes, names, coordinates and locationType, then the two flags.
        // distanceToCurrentLocMiles is not passed in.
        Airport airport = new Airport(airportCode, cityName, countryCode, cityCode, country, name, latitude, longitude, locationType);
        airport.setFavourite(isFavourite());
        airport.setSelected(isSelected());
        return airport;
    }

    @Override
    public int compareTo(@NonNull Airport airport) {
        // Lower-cases both sides so the ordering ignores case. A null city, country, code or name
        // appears as the text "null" in the compared string, because getSearchableText appends it
        // as is.
        return this.getSearchableText().toLowerCase().compareTo(airport.getSearchableText().toLowerCase());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Airport))
            return false;

        final Airport airportObj = (Airport) o;

        // Compares every field, including both flags and locationType. The same airport with a
        // different favourite state is therefore not equal.
        return isFavourite == airportObj.isFavourite &&
                Objects.equals(airportCode, airportObj.airportCode) &&
                Objects.equals(cityName, airportObj.cityName) &&
                Objects.equals(cityCode, airportObj.cityCode) &&
                Objects.equals(country, airportObj.country) &&
                Objects.equals(countryCode, airportObj.countryCode) &&
                Objects.equals(name, airportObj.name) &&
                Objects.equals(locationType, airportObj.locationType) &&
                isSelected == airportObj.isSelected &&
                Float.compare(airportObj.latitude, latitude) == 0 &&
                Float.compare(airportObj.longitude, longitude) == 0 &&
                Float.compare(airportObj.distanceToCurrentLocMiles, distanceToCurrentLocMiles) == 0;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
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

    @Override
    public int hashCode() {
        // Leaves out locationType, which equals does compare. Objects equal under equals still
        // hash alike, since every hashed field is also compared.
        return Objects.hash(airportCode, cityName, cityCode, country, countryCode, name, isFavourite, isSelected, latitude, longitude, distanceToCurrentLocMiles);
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @NonNull
    @Override
    public String toString() {
        // getShortName joins name and city with ", ", and a null field is written as the text
        // "null".
        return getShortName();
    }

    public String getDisplayName() {
        StringBuilder stringBuilder = new StringBuilder();
        // Example: name "Heathrow", city "London" gives "Heathrow (London)". If the name already
        // contains the city or " (All Airports)", or the city is null, only the name is shown.
        if (name == null) {
            // With no name, only the city is shown, or an empty string when both are null.
            if (cityName != null) stringBuilder.append(cityName);
        } else {
            if (cityName == null || name.contains(" (All Airports)") || name.contains(cityName)) {
                stringBuilder.append(name);
            } else {
                stringBuilder.append(name).append(" (").append(cityName).append(")");
            }
        }
        return stringBuilder.toString();
    }

    public String getShortName() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(name).append(", ").append(cityName);

        return stringBuilder.toString();
    }

    public String getLocationDescription() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean hasCityName = StringUtils.isNotBlank(cityName);
        boolean hasName = StringUtils.isNotBlank(name);
        // Example: city "London", name "London Heathrow" and country "United Kingdom" give "London
        // Heathrow, United Kingdom", because the name already starts with the city.
        if (hasCityName && hasName && name.startsWith(cityName)) {
            stringBuilder.append(name);
        } else {
            // Otherwise the city comes first, then the name: city "London" and name "Gatwick" give
            // "London, Gatwick" before the country is added. Blank values count as missing.
            if (hasCityName) {
                stringBuilder.append(cityName);
                if (hasName) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(name);
                }
            } else if (hasName) {
                stringBuilder.append(name);
            }
        }
        // The country is added last, with a separator only when something came before it, so a
        // country alone is returned without a leading comma.
        if (StringUtils.isNotBlank(country)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(country);
        }
        return stringBuilder.toString();
    }

    public String getSearchableText() {
        StringBuilder stringBuilder = new StringBuilder();
        // The order is city, country, code, name, and null parts appear as the text "null".
        stringBuilder.append(cityName).append(", ").append(country);
        stringBuilder.append(", ").append(airportCode);
        stringBuilder.append(", ").append(name);

        return stringBuilder.toString();
    }

    public boolean isAirport() {
        String type = "AIRPORT";
        // A case-sensitive match, so a null locationType gives false.
        return type.equals(locationType);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly.
        // distanceToCurrentLocMiles is not written.
        dest.writeString(airportCode);
        dest.writeString(cityName);
        dest.writeString(cityCode);
        dest.writeString(country);
        dest.writeString(countryCode);
        dest.writeString(name);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeBooleanArray(new boolean[]{isFavourite, isSelected});
        dest.writeString(locationType);
    }

    /**
     * Returns the trimmed string, or null only when given null. A blank input becomes an empty
     * string, not null.
     */
    public final String trimToNull(String string) {
        String result = null;
        if (string != null) {
            result = string.trim();
        }
        return result;
    }

    public void setCityCode(String cityCode) {
        // Unlike the constructors, this stores the value without trimming.
        this.cityCode = cityCode;
    }
}
