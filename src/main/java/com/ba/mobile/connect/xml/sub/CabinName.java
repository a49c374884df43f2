/*
 * Binds each cabin brand to a localized resource string and resolves such strings back to
 * constants.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

/**
 * CabinName
 */
@SuppressWarnings("ALL")
public enum CabinName {

    FIRST(ResourceUtils.getString(R.string.BA_CABIN_BRAND_NAME_FIRST)),
    BUSINESS(ResourceUtils.getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_BUSINESS)),
    CLUB_WORLD(ResourceUtils.getString(R.string.BA_CABIN_BRAND_NAME_CLUB_WORLD)),
    CLUB_EUROPE(ResourceUtils.getString(R.string.BA_CABIN_BRAND_NAME_CLUB_EUROPE)),
    CLUB(ResourceUtils.getString(R.string.CABIN_CLUB)),
    WORLD_TRAVELLER_PLUS(ResourceUtils.getString(R.string.BA_CABIN_BRAND_NAME_WORLD_TRAVELLER_PLUS)),
    WORLD_TRAVELLER(ResourceUtils.getString(R.string.BA_CABIN_BRAND_NAME_WORLD_TRAVELLER)),
    TRAVELLER(ResourceUtils.getString(R.string.CABIN_TRAVELLER)),
    EURO_TRAVELLER(ResourceUtils.getString(R.string.BA_CABIN_BRAND_NAME_EURO_TRAVELLER)),
    PREMIUM_ECONOMY(ResourceUtils.getString(R.string.CABIN_PREMIUM_ECONOMY)),
    ECONOMY(ResourceUtils.getString(R.string.BA_CABIN_BRAND_NAME_ECONOMY)),
    UK_DOMESTIC(ResourceUtils.getString(R.string.BA_CABIN_BRAND_NAME_UK_DOMESTIC));

    private final String value;

    CabinName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * There is no null guard, but a null v makes every equals call false, so the method returns
     * null after the loop. Matching is exact and case-sensitive, and the first constant in
     * declaration order wins, so if CLUB and CLUB_WORLD resolved to the same text, CLUB_WORLD
     * would be returned.
     */
    public static CabinName fromValue(String v) {
        for (CabinName c: CabinName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        return null;
    }

}
