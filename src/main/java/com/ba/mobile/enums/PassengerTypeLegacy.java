/*
 * Describes the passenger types used when counting passengers. Each type has singular and plural
 * display names, read from resources at class initialisation, and an allowed minimum and maximum
 * count. fromValue maps text to a type by its constant name, and getFullPaxDesc gives a longer
 * description of who belongs to each type.
 */
package com.ba.mobile.enums;

import unnamed.StringResources;
import unnamed.ResourceUtils;

/**
 * Passenger types with display names and
 * the allowed number of passengers
 *
 */
@Deprecated
public enum PassengerTypeLegacy
{
    /**
     * The count limits are ADULT 1 to 9, and YOUNG_ADULT, CHILD and INFANT 0 to 8; they are read
     * through getMinNumber and getMaxNumber.
     */
    ADULT         (StringResources.passenger_type_adult, StringResources.passenger_type_adults, 1, 9),
    YOUNG_ADULT   (StringResources.passenger_type_young_adult, StringResources.passenger_type_young_adults, 0, 8),
    CHILD         (StringResources.passenger_type_child, StringResources.passenger_type_children, 0, 8),
    INFANT        (StringResources.passenger_type_infant, StringResources.passenger_type_infants, 0, 8),
    /**
     * ALL has limits of 0 and 0 and passes -1 as its plural resource id, which the constructor
     * still hands to ResourceUtils.getString.
     */
    ALL           (StringResources.fs_person_paying, -1, 0, 0),
    ;

    private final String singularName;
    private final String pluralName;
    private final int minNumber;
    private final int maxNumber;

    PassengerTypeLegacy(int singularResId, int pluralResId, int minNumber, int maxNumber)
    {
        this.singularName = ResourceUtils.getString(singularResId);
        this.pluralName   = ResourceUtils.getString(pluralResId);
        this.minNumber = minNumber;
        this.maxNumber = maxNumber;
    }

    /**
     * The type whose name the text gives, in any case; null for no text or another name.
     */
    public static PassengerTypeLegacy fromValue(String value)
    {
        for (PassengerTypeLegacy type : values())
        {
            // Matches the constant name, not the display name, ignoring case, so "child" and
            // "CHILD" both give CHILD. A null value matches nothing because equalsIgnoreCase is
            // false for null, so the loop ends and null is returned.
            if (type.name().equalsIgnoreCase(value))
            {
                return type;
            }
        }
        return null;
    }

    public String getDisplayName()
    {
        return singularName;
    }

    public String getDisplayNameForPlural()
    {
        return pluralName;
    }

    /**
     * Who counts as this type; the person paying has only its name.
     */
    public String getFullPaxDesc()
    {
        switch (this)
        {
            case ADULT:
                return ResourceUtils.getString(StringResources.fs_adult_full_description);
            case YOUNG_ADULT:
                return ResourceUtils.getString(StringResources.fs_young_adult_full_description);
            case CHILD:
                return ResourceUtils.getString(StringResources.fs_child_full_description);
            case INFANT:
                return ResourceUtils.getString(StringResources.fs_infant_full_description);
            // Only ALL reaches this branch, and it gets its singular name.
            default:
                return singularName;
        }
    }

    public int getMaxNumber()
    {
        return maxNumber;
    }

    public int getMinNumber()
    {
        return minNumber;
    }
}
