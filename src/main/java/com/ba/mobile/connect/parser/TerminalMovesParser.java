/*
 * Valid only for a TerminalMoves object with at least one move, and never reported as an empty
 * response.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.TerminalMoves;

import unnamed.ServerResponse;

/**
 * Class to make distinction between success and failure
 *
 */
public class TerminalMovesParser extends ServerParserImpl {
	
	@Override
	public boolean isEmptyResponse() {
		return false;
	}

	@Override
	public boolean isValidResponse(ServerResponse responseObj) {
		if (!(responseObj instanceof TerminalMoves)) {
			return false;
		}
		TerminalMoves terminalMoves = (TerminalMoves) responseObj;
		
		// getTerminalMoves creates an empty list when none was parsed, so a missing element list
		// gives false.
		return terminalMoves != null && !terminalMoves.getTerminalMoves().isEmpty();
	}
}
