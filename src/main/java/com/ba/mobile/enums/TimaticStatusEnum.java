package com.ba.mobile.enums;

import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

/**
 * Enumeration of the different TIMATIC Status values
 */
public enum TimaticStatusEnum
{
    /**
     * Each value is a resource string read once, when the enum class is first loaded, so fromValue
     * compares against that text rather than against the constant name.
     */
    TIMATIC_OK(ResourceUtils.getString(StringResourceIds.TIMATIC_STATUS_TIMATIC_OK)),

    TIMATIC_NOT_OK(ResourceUtils.getString(StringResourceIds.TIMATIC_STATUS_TIMATIC_NOT_OK)),

    TIMATIC_CONDITIONAL(ResourceUtils.getString(StringResourceIds.TIMATIC_STATUS_TIMATIC_CONDITIONAL)),

    TIMATIC_UNKNOWN(ResourceUtils.getString(StringResourceIds.TIMATIC_STATUS_TIMATIC_UNKNOWN));

    /** the Timatic Status constant descriptor. */
    public String value;

    /**
     * Constructor
     * 
     * @param value Timatic Status string.
     */
    TimaticStatusEnum(String value)
    {
        this.value = value;
    }

    /**
     * Convert value to Timatic Status.
     * 
     * @param type string value.
     * @return corresponding Timatic Status enumeration.
     */
    public static TimaticStatusEnum fromValue(String type)
    {
        // A null or unmatched type returns null; callers must handle a null result.
        if (type != null)
        {
            for (TimaticStatusEnum cabinType : TimaticStatusEnum.values())
            {
                // If two resources give the same text, the constant declared first wins.
                if (cabinType.value.equals(type))
                {
                    return cabinType;
                }
            }
        }
        return null;
    }
}
