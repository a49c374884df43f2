package com.ba.mobile.enums;

/**
 * Which end of a booked flight a terminal change affects. The message takes the city, the
 * airport's city, the airport and the new terminal, in that order.
 */
public enum TerminalMoveEnum {
	AFFECTED_DEPARTURE("Your flight to %s now leaves from %s %s, terminal %s"),
	AFFECTED_ARRIVAL("Your flight from %s now arrives at %s %s, terminal %s");

	private final String message;

	TerminalMoveEnum(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
