package com.ba.mobile.connect.json.nfs.createbooking;

import unnamed.ServiceCharge;

/**
 * Online booking fee split by adult, child and infant. No young adult amount is passed.
 */
public class ServiceFee
{

    protected FeeCategory chargeCategory;
    protected AmountByPassengerType serviceFeeByPassengerType;

    public ServiceFee(ServiceCharge serviceCharge)
    {
        chargeCategory =  FeeCategory.ONLINE_BOOKING_FEE;
        serviceFeeByPassengerType = new AmountByPassengerType(serviceCharge.getAdultAmount(),
                serviceCharge.getChildAmount(), serviceCharge.getInfantAmount());
    }
}
