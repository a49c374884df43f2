package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.json.FirstJsonElement;
import com.google.gson.Gson;

import unnamed.AppInfo;
import unnamed.Logger;
import unnamed.RestrictRoutes;

/**
 * Parses the restrict routes response with Gson.
 */
public class LHBRestrictRoutesParser extends FirstJsonElement {

	/**
	 * parse this data set to RestrictRoutes object
	 * 
	 * @return RestrictRoutes
	 */
	public RestrictRoutes parseRoutes() {
		// Returns null when json is unset or Gson fails. The error is logged only when debug is
		// enabled.
		Gson gson = new Gson();
        if (json != null) {
			try {
				return gson.fromJson(json.toString(), RestrictRoutes.class);
			} catch (Exception e) {
				if (AppInfo.isDebugModeEnabled())
					Logger.e("LHBRestrictRoutes LHBRestrictRoutesParser : parse error: %s", e.getMessage());
				return null;
			}
		}
        return null;
    }
}
