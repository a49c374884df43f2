/*
 * Serializable baggage display data: checked and hand baggage information, operating carrier code
 * and name, and a page URL. Reading either baggage part also marks which kind it is.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;

public class BaggageDisplayInformation implements Serializable {
	
	protected DisplayInformation checkedBaggage;

    protected DisplayInformation handBaggage;

    protected String operatingCarrierCode;

    protected String operatingCarrierDisplayName;

	protected String baggagePageUrl;
    
    /**
     * Sets the checked-baggage flag on the held object before returning it, so that flag is only
     * set once this getter has been called. A null part is returned as null.
     */
    public DisplayInformation getCheckedBaggage() {
        if(checkedBaggage!= null) checkedBaggage.setCheckedBaggageInfo(true);
		return checkedBaggage;
	}

	public DisplayInformation getHandBaggage() {
        // Mirrors the checked-baggage getter by marking the held object as hand baggage when
        // present.
        if(handBaggage!=null) handBaggage.setHandBaggageInfo(true);
		return handBaggage;
	}

    /**
     * True only when both parts are non-null. It reads the fields directly, so it sets neither
     * flag.
     */
    public boolean hasCheckedAndHandBaggage() {
        return handBaggage != null && checkedBaggage != null;
    }

}
