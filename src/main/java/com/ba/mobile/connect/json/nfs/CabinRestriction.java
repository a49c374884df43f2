/*
 * Serializable restriction built from a cabin code string, the hboFare flag and a ticket type.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.enums.TicketTypeEnum;

import java.io.Serializable;

public class CabinRestriction implements Serializable
{

    protected CabinCode cabinCode;
    protected boolean hboFare;
    protected TicketTypeEnum restrictionType;

    public CabinRestriction(String cabinCode, boolean hboFare, TicketTypeEnum restrictionType)
    {
        // valueOf needs an exact constant name: "J" gives CabinCode.J, an unknown string throws
        // IllegalArgumentException and null throws NullPointerException.
        this.cabinCode = CabinCode.valueOf(cabinCode);
        this.hboFare = hboFare;
        this.restrictionType = restrictionType;
    }

}
