/*
 * Lists the sources a fare quote can come from. Each constant's value is read from a string
 * resource when the enum is initialised, and that value, not the constant name, is what fromValue
 * matches.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

public enum FareQuoteSource {
    PUBLIC(ResourceStrings.getString(R.string.FARE_QUOTE_SOURCE_PUBLIC)),
    NEGOTIATED(ResourceStrings.getString(R.string.FARE_QUOTE_SOURCE_NEGOTIATED)),
    CORPORATE(ResourceStrings.getString(R.string.FARE_QUOTE_SOURCE_CORPORATE)),
    UNIFARES(ResourceStrings.getString(R.string.FARE_QUOTE_SOURCE_UNIFARES)),
    CORPORATE_UNIFARES(ResourceStrings.getString(R.string.FARE_QUOTE_SOURCE_CORPORATE_UNIFARES));

    private final String value;

    FareQuoteSource(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order. Text equal to no resolved value, including null,
     * throws IllegalArgumentException.
     */
    public static FareQuoteSource fromValue(String v) {
        for (FareQuoteSource c : FareQuoteSource.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
