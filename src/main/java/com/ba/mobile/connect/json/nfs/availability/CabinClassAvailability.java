/*
 * Serializable availability for one cabin class: seats available as an arbitrary-precision integer
 * and a wait-list code, with no accessors.
 */
package com.ba.mobile.connect.json.nfs.availability;

import com.ba.mobile.common.model.selling.network.CabinRestrictionClass;

import java.io.Serializable;
import java.math.BigInteger;

public class CabinClassAvailability implements Serializable
{

	protected CabinRestrictionClass cabinClass;

	protected BigInteger seatsAvailable;

	protected String waitListCode;

}
