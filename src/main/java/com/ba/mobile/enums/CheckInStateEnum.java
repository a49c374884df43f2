package com.ba.mobile.enums;

/**
 * Status of the CheckIn option on a journey
 */
public enum CheckInStateEnum
{
	/* Check-in is not open yet */
	CHECK_IN_NOT_OPEN,
	
	/* Check-in can be done and the boarding pass can be fetched */
	CHECK_IN_GET_BOARDINGPASS,
		
	// Check In available for all passengers
	GET_BOARDINGPASS,
	
	// Some check-in passengers, some boarding pass eligible passengers
	BOARDING_PASS_OPTIONS, 
	
	// Some check-in passengers, some boarding pass eligible passengers, but boarding pass operator disabled
	BOARDING_PASS_OPTIONS_OPERATORDISABLED,
	
	// Boarding pass eligible passengers only
	SHOW_BOARDINGPASS, 
	
	/* Check-in is unavailable for this flight or for one or more passengers */
	CHECK_IN_UNAVAILABLE, 
	
	// Check-in not available for the passenger
	INELIGIBLE_FOR_CHECKIN,
	
	/*
	 * The Check-In is closed.
	 */
	CHECKIN_CLOSED,
	
	// The flight has been cancelled
	FLIGHT_CANCELLED,
	
	// The flight has been downgraded
	FLIGHT_DOWNGRADED,
	
}
