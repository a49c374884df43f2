/*
 * Lists three tier status values: achieved, in progress or retained.
 */
package com.ba.mobile.enums;

public enum TierStatusEnum {
    ACHIEVED,
    PROGRESS,
    RETAINED
}
