/*
 * Represents the online booking fee: the category is fixed to ONLINE_BOOKING_FEE and the amounts
 * are the adult, child and infant admin fees of the given fee details.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

import com.ba.mobile.selling.farequote.model.network.PassengerAdminFees;

public class ServiceFee
{

    protected FeeCategory chargeCategory;
    protected AmountByPassengerType serviceFeeByPassengerType;

    public ServiceFee(PassengerAdminFees serviceCharge)
    {
        chargeCategory =  FeeCategory.ONLINE_BOOKING_FEE;
        serviceFeeByPassengerType = new AmountByPassengerType(serviceCharge.getAdultAdminFee(),
                serviceCharge.getChildAdminFee(), serviceCharge.getInfantAdminFee());
    }
}
