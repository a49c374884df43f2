/*
 * Holds a customer summary, which may be null, and the list of travel companions.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.connect.json.nfs.customerdetails.CustomerSummary;
import com.ba.mobile.connect.json.nfs.customerdetails.TravelCompanion;

import java.util.ArrayList;
import java.util.List;

public class CAPCustomerDetail
{
    protected CustomerSummary customerSummary;

    protected List<TravelCompanion> travelCompanion;

    public CAPCustomerDetail()
    {

    }

    public CustomerSummary getCustomerSummary() {

        return customerSummary;
    }

    /**
     * Creates the list on the first call if it is null, so callers always get a non-null list.
     * Entries added to the returned list stay in this object.
     */
    public List<TravelCompanion> getTravelCompanion() {

        if (travelCompanion == null) {
            travelCompanion = new ArrayList<>();
        }
        return travelCompanion;
    }

}
