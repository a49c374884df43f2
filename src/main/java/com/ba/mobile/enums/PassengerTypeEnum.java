/*
 * Describes each passenger type with an id, singular and plural display names, short and full
 * descriptions, an English type string and an allowed count range. All strings are resolved from
 * resources once when the enum initialises. fromValue maps the English type string back to a
 * constant, and the getters return the stored values unchanged.
 */
package com.ba.mobile.enums;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

public enum PassengerTypeEnum {
    /**
     * ADULT's range is 1 to 9, the only minimum above zero. YOUNG_ADULT, CHILD and INFANT each
     * range from 0 to 8.
     */
    ADULT( 0, R.string.passenger_type_adult, R.string.passenger_type_adults, 1, 9,
            R.string.fs_adult_description, R.string.fs_adult_full_description, R.string.passenger_type_adult_eng),
    YOUNG_ADULT( 1, R.string.passenger_type_young_adult, R.string.passenger_type_young_adults, 0, 8,
            R.string.fs_young_adult_description, R.string.fs_young_adult_full_description, R.string.passenger_type_young_adult_eng),
    CHILD( 2, R.string.passenger_type_child, R.string.passenger_type_children, 0, 8,
            R.string.fs_child_description, R.string.fs_child_full_description, R.string.passenger_type_child_eng),
    INFANT( 3, R.string.passenger_type_infant, R.string.passenger_type_infants, 0, 8,
            R.string.fs_infant_description, R.string.fs_infant_full_description, R.string.passenger_type_infant_eng),
    /**
     * ALL has a range of 0 to 0 and passes -1 in place of its plural name and both description
     * resources.
     */
    ALL( 4, R.string.fs_person_paying, -1, 0, 0, -1,
            -1, R.string.fs_person_paying_eng);

    private String singularName;
    private String pluralName;
    private int id;
    private String paxType;
    private String shortPaxDesc;
    private String fullPaxDesc;
    private int minNumber;
    private int maxNumber;

    PassengerTypeEnum( int id, int singularName, int pluralName, int minNo, int maxNo,
                       int shortPaxDesc, int fullPaxDesc, int paxType){
        this.id = id;
        this.singularName = ResourceStrings.getString(singularName);
        this.pluralName = ResourceStrings.getString(pluralName);
        this.minNumber = minNo;
        this.maxNumber = maxNo;
        this.shortPaxDesc = ResourceStrings.getString(shortPaxDesc);
        this.fullPaxDesc = ResourceStrings.getString(fullPaxDesc);
        this.paxType = ResourceStrings.getString(paxType);
    }

    public String getFullPaxDesc() {
        return fullPaxDesc;
    }

    public String getShortPaxDesc() {
        return shortPaxDesc;
    }

    public int getId(){
        return this.id;
    }

    public String getDisplayName(){
        return this.singularName;
    }

    public String getPaxType(){return this.paxType;}

    public String getDisplayNameForPlural() {
        return this.pluralName;
    }

    public int getMinNumber() {
        return minNumber;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    /**
     * Matches on paxType, the English type string, so a localised display name does not resolve.
     * Null or no match returns null.
     */
    public static PassengerTypeEnum fromValue(String s) {
        if (s != null) {
            for (PassengerTypeEnum enumType : values()) {
                {
                    if (enumType.paxType.equals(s)) {
                        return enumType;
                    }
                }
            }
        }
        return null;
    }
}
