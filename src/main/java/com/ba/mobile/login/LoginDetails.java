/*
 * Holds the customer's profile, loyalty details, bookings and any fault from the login response.
 * Its data folder name is the one FlightSegment uses for its files.
 */
package com.ba.mobile.login;

import com.ba.mobile.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class LoginDetails {
	
	public String title;
	public String firstname;
	public String surname;
	public String emailAddress;
	
	public String customerDetails;
	public String memberNumber;
	public String execClubTier;
	public String milesBalance;	
	public String tierPoints;
	public String membershipYearEndDate;
	public String cardExpiryDate;
	public String enrollmentProgrammes;
	
	public boolean isNonEC;
	
	//bookings
	public ArrayList<Booking> bookings;
	
	//error handling info
	public String faultstring;
	public String faultreason;
	public boolean isError;
	
	public LoginDetails() {
		bookings = new ArrayList<Booking>();
	}
	
	/**
	 * For a booking-only customer, the name is built from the first booking reference (or
	 * userName) plus the first name and surname, in upper case; "ab12" with "a" and "b" gives
	 * "AB12-A-B".
	 */
	public String getDataFolderName(String userName) {
		String folderName = userName;
		
		if(isNonEC){
				folderName = 
				(bookings.size() > 0 ? bookings.get(0).reference : userName) + 
				"-" + 
				firstname + 
				"-" + 
				surname;
				folderName = folderName.toUpperCase();
		}
		
		return folderName;
	}
	
	public boolean checkIsValid() {
		if(isError) return false;
		
		// Since && binds tighter than ||, memberNumber is required only when isNonEC is false.
		if (firstname == null || surname == null || memberNumber == null && isNonEC == false) {
			isError = true;
			faultstring = AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_MISSING_DETAILS;
		}
		
		return ! isError;
	}
	
	/**
	 * Each booking must have at least one segment.
	 */
	public void sortAndRemoveOldBookings() {
		Collections.sort(bookings);
		
		for (Booking b : bookings)
			Collections.sort(b.segments);
		
		// Now remove old bookings
		Calendar c = Utils.getCalendar();
		c.add(Calendar.DATE, -7);
		Date aWeekAgo = c.getTime();
		
		// Walking backwards keeps removal from shifting the indices still to visit.
		for (int i = bookings.size()-1; i >= 0; i--) {
			Booking b = bookings.get(i);
			FlightSegment s = b.segments.get(b.segments.size() - 1);
			
			String dateStr = String.format("%s %s", s.arrivalDate, s.arrivalTime);
			Date d = Utils.yyyy_mm_dd_hhmmToDate(dateStr);
			// A booking is dropped when its last segment arrived more than seven days ago.
			if (aWeekAgo.after(d))
				bookings.remove(i);
		}
	}
}
