/*
 * Minimum and maximum tax amounts, exposed read-only through getters.
 */
package com.ba.mobile.connect.json.nfs;

public class TaxRange {
	protected double minTax;
	protected double maxTax;

	public double getMaxTax() {
		return maxTax;
	}
	public double getMinTax() {
		return minTax;
	}
	
}
