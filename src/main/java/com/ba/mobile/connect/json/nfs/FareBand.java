/*
 * Fare bands whose value() is a mixed-case string that differs from the constant name. When a band
 * is written back as text, use value() rather than name().
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;

public enum FareBand implements Serializable {

    RESTRICTED("Restricted"),
    SEMI_FLEXIBLE("SemiFlexible"),
    FULLY_FLEXIBLE("FullyFlexible"),
    REDEMPTION("Redemption"),
    FF_HBO_STANDARD("FF_HBO_Standard"),
    FF_RESTRICTED("FF_Restricted"),
    FF_STANDARD("FF_Standard"),
    FF_SEMI_FLEXIBLE("FF_SemiFlexible"),
    FF_FULLY_FLEXIBLE("FF_FullyFlexible"),
    FF_HBO_SEMI_FLEXIBLE("FF_HBO_SemiFlexible"),
    FF_HBO_FULLY_FLEXIBLE("FF_HBO_FullyFlexible");
    private final String value;

    FareBand(String v) {

        value = v;
    }

    public String value() {

        return value;
    }

    /**
     * "FF_HBO_Standard" gives FF_HBO_STANDARD. The constant name "SEMI_FLEXIBLE" throws
     * IllegalArgumentException, because only "SemiFlexible" matches.
     */
    public static FareBand fromValue(String v) {

        for (FareBand c: FareBand.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
