/*
 * Immutable, serializable pair of carrier code and flight number with value equality, so keys can
 * be compared or used in hash-based collections; either part may be null.
 */
package com.ba.mobile.connect.json.upgrade;

import java.io.Serializable;

import unnamed.mi0;
import unnamed.no1;

public final class FlightKey implements Serializable {
    private final String carrierCode;
    private final String number;

    public FlightKey() {
        // Mask 3 has both bit 1 and bit 2 set, so this builds a key with both fields null.
        this(null, null, 3, null);
    }

    // Default-argument constructor: each set bit in the mask replaces that argument with null
    public FlightKey(String carrierCode, String number, int i, mi0 marker) {
        this((i & 1) != 0 ? null : carrierCode, (i & 2) != 0 ? null : number);
    }

    public FlightKey(String str, String str2) {
        this.carrierCode = str;
        this.number = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlightKey)) {
            return false;
        }
        FlightKey flightKey = (FlightKey) obj;
        return no1.a(this.carrierCode, flightKey.carrierCode) && no1.a(this.number, flightKey.number);
    }

    @Override
    public int hashCode() {
        String str = this.carrierCode;
        // Combines the two hashes as carrier * 31 + number, counting null as 0; a null carrier
        // with number "1" gives 0 * 31 + 49 = 49.
        return ((str == null ? 0 : str.hashCode()) * 31) + (this.number != null ? this.number.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FlightKey(carrierCode=" + this.carrierCode + ", number=" + this.number + ')';
    }
}
