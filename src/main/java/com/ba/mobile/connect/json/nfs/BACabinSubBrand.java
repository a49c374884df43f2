/*
 * Single-constant enum of cabin sub-brands. BUSINESS_UK holds the text from getString, and
 * fromValue returns it only for an exact match, throwing IllegalArgumentException otherwise.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.R;

import static unnamed.ResourceStrings.getString;

public enum BACabinSubBrand {
    BUSINESS_UK(getString(R.string.BA_CABIN_SUB_BRAND_BUSINESS_UK));

    private final String value;

    BACabinSubBrand(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static BACabinSubBrand fromValue(String v) {
        for (BACabinSubBrand c : BACabinSubBrand.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
