package com.ba.mobile.connect.json.nfs.customerdetails;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class CAPCustomerDetail {

    protected CustomerSummary customerSummary;
    protected List<TravelCompanion> travelCompanion;

    public CustomerSummary getCustomerSummary() {
        return customerSummary;
    }

    /**
     * Gets the value of the travelCompanion property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * This is why there is not a <CODE>set</CODE> method for the travelCompanion property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTravelCompanion().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TravelCompanion }
     * 
     * 
     */
    public List<TravelCompanion> getTravelCompanion() {
        // Created on first access, so callers always get a list, never null, and changes go into
        // this object.
        if (travelCompanion == null) {
            travelCompanion = new ArrayList<>();
        }
        return this.travelCompanion;
    }

}
