/*
 * Kinds of product attribute parameter, each tied to a localized string read from app resources
 * when the enum class initialises.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

public enum ProductAttributeParameter {

    /**
     *  Parameter for an amount of miles
     */
    MILES (ResourceStrings.getString(R.string.PRODUCT_ATTRIBUTE_MILES)),
    /**
     * Parameter for an amount of points
     */
    POINTS (ResourceStrings.getString(R.string.PRODUCT_ATTRIBUTE_POINTS)),
    /**
     * Parameter for a terminal
     */
    TERMINAL (ResourceStrings.getString(R.string.PRODUCT_ATTRIBUTE_TERMINAL));

    private final String value;

    private ProductAttributeParameter(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Matches on the resource string, not the constant name, scanning in declaration order, so if
     * two strings were equal the first constant would win. Text matching no constant throws
     * IllegalArgumentException carrying that text, and the match depends on the strings loaded at
     * class initialisation.
     */
    public static ProductAttributeParameter fromValue(String v)
    {
        for (ProductAttributeParameter c: ProductAttributeParameter.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
