/*
 * Enum of cabin brand names, each constant holding the text getString returns for its key.
 * fromValue maps a text back to its constant by exact match.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.R;

import static unnamed.ResourceStrings.getString;

public enum BACabinBrandName {

    FIRST(getString(R.string.BA_CABIN_BRAND_NAME_FIRST)),
    CLUB_WORLD(getString(R.string.BA_CABIN_BRAND_NAME_CLUB_WORLD)),
    CLUB_EUROPE(getString(R.string.BA_CABIN_BRAND_NAME_CLUB_EUROPE)),
    WORLD_TRAVELLER_PLUS(getString(R.string.BA_CABIN_BRAND_NAME_WORLD_TRAVELLER_PLUS)),
    WORLD_TRAVELLER(getString(R.string.BA_CABIN_BRAND_NAME_WORLD_TRAVELLER)),
    EURO_TRAVELLER(getString(R.string.BA_CABIN_BRAND_NAME_EURO_TRAVELLER)),
    ECONOMY(getString(R.string.BA_CABIN_BRAND_NAME_ECONOMY)),
    UK_DOMESTIC(getString(R.string.BA_CABIN_BRAND_NAME_UK_DOMESTIC)),
    ECO(getString(R.string.BA_CABIN_BRAND_NAME_ECO)),
    PREM_PLUS(getString(R.string.BA_CABIN_BRAND_NAME_PREM_PLUS)),
    BIZ_BED(getString(R.string.BA_CABIN_BRAND_NAME_BIZ_BED));

    private final String value;

    BACabinBrandName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Checks the constants in declaration order, from FIRST to BIZ_BED, and returns the first
     * whose text equals v. If two keys gave the same text, the earlier constant would always win.
     * A null or unknown value throws IllegalArgumentException with v as its message.
     */
    public static BACabinBrandName fromValue(String v) {
        for (BACabinBrandName c : BACabinBrandName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
