/*
 * Pairs a selling class with a CabinRestriction built from a cabin code, the isHboFare flag and a
 * ticket type. The cabin code must match a CabinCode constant name, because CabinRestriction
 * converts it with valueOf.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.enums.TicketTypeEnum;

import java.io.Serializable;

import unnamed.SearchSession;

public class CabinRestrictionClass implements Serializable
{
    protected CabinRestriction cabinRestriction;
    protected String sellingClass;

    /**
     * The search session's criteria must be set before this constructor runs.
     */
    public CabinRestrictionClass(String cabinCode, boolean isHboFare, String sellingClass)
    {
        this.sellingClass = sellingClass;
        // Ticket type taken from the current search session
        this.cabinRestriction = new CabinRestriction(cabinCode, isHboFare, SearchSession.getInstance().getSearchCriteria().getTicketType());
    }

    public CabinRestrictionClass(String cabinCode, boolean isHboFare, String sellingClass, TicketTypeEnum tte)
    {
        this.sellingClass = sellingClass;
        this.cabinRestriction = new CabinRestriction(cabinCode, isHboFare, tte);
    }

}
