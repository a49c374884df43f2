/*
 * Pairs each trip type with a short code and a display string read at enum initialization, and
 * maps a code back to its constant.
 */
package com.ba.mobile.enums;

import com.ba.mobile.R;

import unnamed.TextResources;

public enum TripTypeEnum {
	RETURN("RT", R.string.general_return),
	ONEWAY("OW", R.string.general_one_way);

	public String code;
	public String value;

	TripTypeEnum(String code, int name_id) {
		this.code = code;
		this.value = TextResources.getString(name_id);
	}

	public String getTripType() {
		return code;
	}

	public String getTripTypeString() {
		return value;
	}

	/**
	 * The code match is case-sensitive, and unknown or null input gives null.
	 */
	public static TripTypeEnum fromValue(String v) {
		for (TripTypeEnum c : TripTypeEnum.values()) {
			if (c.code.equals(v)) {
				return c;
			}
		}
		return null;
	}
}
