/*
 * Turns five per-letter cabin fields into a list of cabin types. A field that is not empty adds
 * its cabin, in a fixed order.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.enums.CabinTypeEnum;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;

public class AvailableCabins {

	protected String C;

    protected String F;

    protected String J;

    protected String M;

    protected String W;
    
    List<CabinTypeEnum> availableCabins = new ArrayList<CabinTypeEnum>();

    /**
     * Clears and refills the same list instance on each call, so a list returned earlier changes
     * with it. The order is economy, premium economy, business, business, first. For example,
     * M="a" and J="b" give [ECONOMY, BUSINESS], and C and J both set give BUSINESS twice.
     */
    public List<CabinTypeEnum> getAvailableCabins() {
        availableCabins.clear();
        addCabinIfAvailable(M, CabinTypeEnum.ECONOMY);
        addCabinIfAvailable(W, CabinTypeEnum.PREMIUM_ECONOMY);
        addCabinIfAvailable(C, CabinTypeEnum.BUSINESS);
        addCabinIfAvailable(J, CabinTypeEnum.BUSINESS);
        addCabinIfAvailable(F, CabinTypeEnum.FIRST);
        return availableCabins;
    }

    private void addCabinIfAvailable(String cabinValue, CabinTypeEnum cabin) {
        // A field counts as available when DisplayUtils.isEmpty reports it as not empty.
        if (!DisplayUtils.isEmpty(cabinValue)) {
            availableCabins.add(cabin);
        }
    }
}
