/*
 * Lists the online and offline channels. Each constant takes its value from a string resource,
 * which fromValue matches against.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

public enum ProductChannel {
    ONLINE(ResourceStrings.getString(R.string.PRODUCT_CHANNEL_ONLINE)),
    OFFLINE(ResourceStrings.getString(R.string.PRODUCT_CHANNEL_OFFLINE));

    private final String value;

    ProductChannel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * An unmatched or null v throws IllegalArgumentException rather than returning a default.
     */
    public static ProductChannel fromValue(String v) {
        for (ProductChannel c : ProductChannel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
