package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.connect.json.nfs.BACabinBrandName;
import com.ba.mobile.connect.json.nfs.BACabinSubBrand;
import com.ba.mobile.connect.json.nfs.CabinCode;

/**
 * Groups a cabin code with a brand name and a sub-brand, each as its own type.
 */
public class BACabinBrand {

    protected CabinCode cabinCode;
    protected BACabinBrandName baCabinBrandName;
    protected BACabinSubBrand baCabinSubBrand;

}
