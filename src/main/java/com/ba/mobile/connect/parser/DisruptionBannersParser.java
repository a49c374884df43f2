/*
 * Accepts a response as valid only when it is a Disruptions object holding at least one
 * disruption.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.Disruptions;

import unnamed.ServerResponse;

/**
 * Class to make distinction between success and failure
 *
 */
public class DisruptionBannersParser extends ServerParserImpl {

	@Override
	public boolean isValidResponse(ServerResponse responseObj) {
		if (!(responseObj instanceof Disruptions)) {
			return false;
		}

		Disruptions disruptions = (Disruptions) responseObj;

		// getDisruptions creates an empty list when none was parsed, so an absent list gives false
		// rather than a null dereference.
		return !disruptions.getDisruptions().isEmpty();
	}
}
