/*
 * Five constants with no fields; reordering them changes their ordinal values.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

public enum ExecClubTier {

    BLUE(), SILVER(), GOLD(), CLASSIC(), PLATINUM()

}
