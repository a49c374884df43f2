/*
 * Collects surcharges and service fees in two lists created with the object; the getters return
 * the live lists, so callers add entries in place.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

import java.util.ArrayList;

public class AdditionalCharges
{
    protected ArrayList<Charge> charge = new ArrayList<Charge>();
    protected ArrayList<ServiceFee> serviceFee = new ArrayList<ServiceFee>();

    public ArrayList<Charge> getCharge()
    {
        return charge;
    }

    public ArrayList<ServiceFee> getServiceFee()
    {
        return serviceFee;
    }
}
