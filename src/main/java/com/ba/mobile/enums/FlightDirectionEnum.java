/*
 * Three directions, each holding a display name read from a string resource once, when the enum
 * initializes.
 */
package com.ba.mobile.enums;

import com.ba.mobile.R;

import unnamed.TextResources;

public enum FlightDirectionEnum {
	INBOUND(R.string.general_inbound),
	OUTBOUND(R.string.general_outbound),
	UNKNOWN(R.string.general_unknown)
	;
	
	String name;
	
	private FlightDirectionEnum(int id){
		this.name = TextResources.getString(id);
	}
	
	public String getName(){
		return this.name;
	}
}
