package com.ba.mobile.connect.enums;

/**
 * Each tier carries a display value, and fromValue maps such a value back to its constant.
 */
public enum ExecClubTier {
	
    /**
     * The Blue tier.
     * 
     */
    BLUE("Blue"),

    /**
     * The Bronze tier.
     * 
     */
    BRONZE("Bronze"),

    /**
     * The Silver tier.
     * 
     */
    SILVER("Silver"),

    /**
     * The Gold tier.
     * 
     */
    GOLD("Gold"),

    /**
     * The Premium tier.
     * 
     */
    PREM("Prem");
	
    /**
     * The tier string value
     */
    private final String value;
    
    private ExecClubTier(String s) {
        this.value = s;
    }
    
    /**
     * Value.
     * 
     * @return String
     */
    public String value() {
        return this.value;
    }
    
    /**
     * From value.
     *
     * @param s the tier string value
     * @return the matching tier, or null if none matches
     */
    public static ExecClubTier fromValue(String s) {
        ExecClubTier[] tiers = values();
        if (s != null) {
            int length = tiers.length;
            for (int i = 0; i < length; ++i) {
                ExecClubTier c = tiers[i];
                // The match is exact and case-sensitive, so "gold" finds nothing. A null or
                // unmatched input returns null.
                if (c.value.equals(s)) {
                    return c;
                }
            }
        }
        return null;
    }
    
}
