package com.ba.mobile.enums;

/**
 * Enum List of Permission request codes
 */
public enum PermissionRequestCodeEnum
{
    CALENDAR(1),
    NOTIFICATIONS(2),
    ;

    public int id;

    private PermissionRequestCodeEnum(int id)
    {
        // Each id must be unique among these codes so that results can be told apart.
        this.id = id;
    }
}
