/*
 * Loyalty currency whose value is a string resource, read once when the enum class is initialized.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

public enum LoyaltyCurrency {
    AVIOS(ResourceStrings.getString(R.string.LOYALTY_CURRENCY_AVIOS));

    private final String value;

    LoyaltyCurrency(String v) {

        value = v;
    }

    public String value() {

        return value;
    }
    /**
     * Returns null rather than throwing when v is null or matches no value. It compares against
     * the loaded resource text, so the result depends on which strings are loaded.
     */
    public static LoyaltyCurrency fromValue(String v) {

        if (v != null) {
            for (LoyaltyCurrency c : LoyaltyCurrency.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        return null;
    }

}
