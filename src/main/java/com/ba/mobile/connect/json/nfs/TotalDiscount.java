/*
 * One discount offer with a reference id, amount, eligibility, per-passenger-type breakdown,
 * loyalty details and a selected flag.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.connect.xml.sub.CurrencyAmount;

import java.util.List;

public class TotalDiscount {

	protected String referenceId;
	protected CurrencyAmount discountDetails;
	protected boolean eligible;
	protected List<DiscountPerPassengerType> discountPerPassengerType;
	protected Loyalty loyaltyDetails;
	protected boolean selectedDiscount;

	public String getReferenceId() {
		return referenceId;
	}

	public Loyalty getLoyaltyDetails() {
		return loyaltyDetails;
	}

	public CurrencyAmount getDiscountDetails() {
		return discountDetails;
	}

	public boolean isEligible() {
		return eligible;
	}

	/**
	 * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
	 * NullPointerException.
	 */
	public void setSelectedDiscount(Boolean selectedDiscount) {
		this.selectedDiscount = selectedDiscount;
	}
}
