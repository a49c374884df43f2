/*
 * Ties each occupancy status constant to a resource string and looks constants up by that string.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import unnamed.ResourceUtils;
import unnamed.StringResourceIds;

public enum AddressOccupancyStatus {

    GONE_AWAY(ResourceUtils.getString(StringResourceIds.ADDRESS_OCCUPANCY_ENUM_GONE_AWAY)),
    INVALID(ResourceUtils.getString(StringResourceIds.ADDRESS_OCCUPANCY_ENUM_INVALID)),
    OCCUPIED(ResourceUtils.getString(StringResourceIds.ADDRESS_OCCUPANCY_ENUM_OCCUPIED)),
    UNKNOWN(ResourceUtils.getString(StringResourceIds.ADDRESS_OCCUPANCY_ENUM_UNKNOW));
    private final String value;

    AddressOccupancyStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches by exact equality with each constant's string, so the result depends on the strings
     * the resources return. An unmatched or null argument throws IllegalArgumentException carrying
     * that argument.
     */
    public static AddressOccupancyStatus fromValue(String v) {
        AddressOccupancyStatus[] values = AddressOccupancyStatus.values();
        for (AddressOccupancyStatus o : values) {
            if (o.value.equals(v)) {
                return o;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
