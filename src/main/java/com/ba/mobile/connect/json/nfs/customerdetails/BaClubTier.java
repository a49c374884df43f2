/*
 * Lists the club tier names as plain constants with no values.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

@SuppressWarnings("unused")
public enum BaClubTier {

    BLUE,
    SILVER,
    GOLD,
    CLASSIC,
    PLATINUM
}
