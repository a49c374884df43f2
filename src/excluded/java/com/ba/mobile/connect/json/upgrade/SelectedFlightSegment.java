/*
 * One chosen flight segment: the leg itself, its fare basis code, carrier names and a list of
 * quotable cabin classes.
 */
package com.ba.mobile.connect.json.upgrade;

import java.util.ArrayList;
import java.util.List;

import unnamed.CabinClass;
import unnamed.QuotableCabinClass;

public class SelectedFlightSegment {
    public String aircraftType;
    public BasicFlight basicFlight;
    public String fareBasisCode;
    public String marketingCarrierName;
    public String operatingCarrierName;
    public List<QuotableCabinClass> quotableCabinClasses = new ArrayList<>();

    public SelectedFlightSegment(BasicFlight basicFlight, String str, String str2, boolean z, String str3) {
        this.basicFlight = basicFlight;
        this.fareBasisCode = str3;
        // Seeds the list with one entry, always CabinClass.RESTRICTED, built from str, z and str2
        // in that order; str3 becomes the fare basis code.
        this.quotableCabinClasses.add(new QuotableCabinClass(str, z, str2, CabinClass.RESTRICTED));
    }

    public void setMarketingCarrierName(String str) {
        this.marketingCarrierName = str;
    }

    public void setOperatingCarrierName(String str) {
        this.operatingCarrierName = str;
    }
}
