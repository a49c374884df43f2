/*
 * Loyalty currency kinds, each paired with a display string read from TextResources when the enum
 * class loads.
 */
package com.ba.mobile.connect.xml.sub;

import unnamed.TextResources;

public enum HistoricLoyaltyCurrencies {
	BA_MILES(TextResources.getString(2131886249)),
	SME_POINTS(TextResources.getString(2131886251)),
	EXECUTIVE_CLUB_TIER_POINTS(TextResources.getString(2131886250)),
	AIR_MILES(TextResources.getString(2131886248)),
	US_MILES(TextResources.getString(2131886252));
	
	 private final String value;

    HistoricLoyaltyCurrencies(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear search by exact, case-sensitive match. Null or unmatched input returns null, and if
     * two constants share a text, the first one declared wins.
     */
    public static HistoricLoyaltyCurrencies fromValue(String v) {
        if(v != null) {
            for (HistoricLoyaltyCurrencies c: HistoricLoyaltyCurrencies.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        
    return null;

    }
}
