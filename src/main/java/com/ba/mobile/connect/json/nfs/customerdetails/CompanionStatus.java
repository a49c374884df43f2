/*
 * Ties each companion status to a resource string and looks constants up by that string.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import unnamed.ResourceUtils;
import unnamed.StringResourceIds;

public enum CompanionStatus {

    HOUSEHOLD_HEAD(ResourceUtils.getString(StringResourceIds.COMPANION_STATUS_ENUM_HOUSEHOLD_HEAD)),
    HOUSEHOLD_ACCOUNT_MEMBER(ResourceUtils.getString(StringResourceIds.COMPANION_STATUS_ENUM_HOUSEHOLD_ACCOUNT_MEMBER)),
    PURGED(ResourceUtils.getString(StringResourceIds.COMPANION_STATUS_ENUM_PURGED));
    private final String value;

    CompanionStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Equality is exact, so the argument must equal a constant's resource string. An unmatched or
     * null argument throws IllegalArgumentException carrying that argument.
     */
    public static CompanionStatus fromValue(String v) {
        CompanionStatus[] values = CompanionStatus.values();
        for (CompanionStatus o : values) {
            if (o.value.equals(v)) {
                return o;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
