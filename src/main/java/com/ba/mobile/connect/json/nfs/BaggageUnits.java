/*
 * Enum of baggage units, kilograms or pieces, each holding the text getString returns.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.R;

import static unnamed.ResourceStrings.getString;

public enum BaggageUnits {
    KG(getString(R.string.BAGGAGE_UNITS_KG)),
    PIECES(getString(R.string.BAGGAGE_UNITS_PIECES));

    private final String value;

    BaggageUnits(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns KG or PIECES whose text equals v exactly. A null or any other value throws
     * IllegalArgumentException.
     */
    public static BaggageUnits fromValue(String v) {
        for (BaggageUnits c : BaggageUnits.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
