/*
 * Ties each companion group type to a resource string and looks constants up by that string.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import unnamed.ResourceUtils;
import unnamed.StringResourceIds;

public enum CompanionGroupType {

    FAMILY_AND_FRIENDS(ResourceUtils.getString(StringResourceIds.COMPANION_GROUP_TYPE_ENUM_FAMILY_FRIENDS)),
    TRAVEL_COMPANION(ResourceUtils.getString(StringResourceIds.COMPANION_GROUP_TYPE_ENUM_TRAVEL_COMPANION)),
    HOUSEHOLD_ACCOUNT(ResourceUtils.getString(StringResourceIds.COMPANION_GROUP_TYPE_ENUM_HOUSEHOLD));
    private final String value;

    CompanionGroupType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Equality is exact, so the argument must equal a constant's resource string. An unmatched or
     * null argument throws IllegalArgumentException carrying that argument.
     */
    public static CompanionGroupType fromValue(String v) {
        CompanionGroupType[] values = CompanionGroupType.values();
        for (CompanionGroupType o : values) {
            if (o.value.equals(v)) {
                return o;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
