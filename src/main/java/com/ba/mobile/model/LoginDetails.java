/*
 * Holds a member's profile and bookings from a login response and derives views over those
 * bookings. checkIsValidCustomerDetails turns missing identity fields into a login error by
 * setting errorLogin and faultstring. sortBookings orders the bookings and their segments by
 * departure. getPastBookings and getFutureBookings first re-mark every booking against the current
 * time, then rebuild their own list fields from bookings. getDataFolderName gives the per-user
 * storage folder name.
 */
package com.ba.mobile.model;

import android.util.Log;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.AuthGetUpcomingFlightsConstants;
import com.ba.mobile.data.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * Class that encapsulates all login details
 */
public class LoginDetails 
{
    // ExecClub details
    public boolean isVanillaMember;
    public boolean isECMember;
    public String title;
    public String firstname;
    public String surname;
    public String memberNumber;
    public String emailAddress;
	public String milesBalance;
	public String tierPoints;	
	public String execClubTier;
	public String uci;
	public String cardExpiryDate;
	public String membershipYearEndDate;
	public boolean errorGettingBookings;
	public boolean isSingleBookingLogin;
	
	public String enrollmentProgrammes;
	public String customerDetails;
	
	public String faultstring;
    
	public String faultreason;
    // Bookings
    public ArrayList<Booking> bookings = new ArrayList<Booking>();
    public ArrayList<Booking> pastBookings = new ArrayList<Booking>();
    public ArrayList<Booking> futureBookings = new ArrayList<Booking>();
    
    public String username;
    
    public boolean errorLogin;


	/**
	 * For a single-booking login, the argument is replaced by the first booking's reference when
	 * any booking exists, then joined with first name and surname and upper-cased, so reference
	 * "ab12cd", "Ann", "Lee" gives "AB12CD-ANN-LEE". For any other login the argument is returned
	 * unchanged.
	 */
	public String getDataFolderName (String userFolderName){
		
		if(isSingleBookingLogin){
			if(bookings.size() > 0){
				userFolderName =String.valueOf (bookings.get(0).reference);
			  }
			userFolderName = (new StringBuilder(String.valueOf(userFolderName))).append("-").append(firstname).append("-").append(surname).toString().toUpperCase();}
		
		return userFolderName;
		
	}
    
    /**
     * Ensure first name, surname and uci are populated.
     * 
     * EC bookings can be memberless and hence uci should not be included in capturing login details
     * @return
     */
    public boolean checkIsValidCustomerDetails() {
        boolean ret = false;
        
        // Once errorLogin is already set, nothing is checked and the result stays false.
        if (!errorLogin) {
            // A single-booking login may lack a uci, so only the names are required there.
            if (firstname == null || surname == null || (uci == null && ! isSingleBookingLogin)) {
                errorLogin = true;
                faultstring = AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_MISSING_DETAILS;
            }
            
            if (! errorLogin) {
                ret = true;
            }
        }
        
        return ret;
    }
    
    /**
     * Sort the bookings by departure time
     */
    public void sortBookings() {
        // Bookings compare by the departure date and time of their first segment.
        Collections.sort(bookings);

        for (Booking b : bookings) {
            if(Utils.debug){
            Log.v("Bookings loaded", "Booking id "+b.reference);
            }
            Collections.sort(b.segments);
        }
    }
    
    public ArrayList<Booking> getPastBookings(){
    	// Flags are refreshed first so the split reflects the clock at each call; the field gets a
    	// new list each time, so a list returned earlier is left as it was.
    	checkBookingsDate();
    	
    	pastBookings =  new ArrayList<Booking>();
    	// Loop backwards so the most recent past booking comes first.
    	for (int i = bookings.size()-1; i > -1; i--) {
    		if(bookings.get(i).isInPast())
    			pastBookings.add(bookings.get(i));
    	}
    	return pastBookings;
    }
    
	public ArrayList<Booking> getFutureBookings() {
		checkBookingsDate();
		
		futureBookings =  new ArrayList<Booking>();
    	// Forward loop keeps future bookings in the order of the bookings list.
    	for (int i = 0; i < bookings.size(); i++) {
    		if(!bookings.get(i).isInPast())
    			futureBookings.add(bookings.get(i));
    	}
    	return futureBookings;
	}
	
	/**Method check if bookings are in past or future*/
	private void checkBookingsDate() {
		try {
			String dateStr="";
			Date d;
			Calendar now = Utils.getCalendar();
			
			for (int i = 0; i < bookings.size(); i++) {
				Booking b = bookings.get(i);
				// A booking counts as past once its last segment's arrival time is before now; a
				// trip that is still under way stays in the future list.
				FlightSegment s = b.segments.get(b.segments.size()-1);
				dateStr = String.format("%s %s", s.arrivalDate, s.arrivalTime);
                                
				d = Utils.yyyy_mm_dd_hhmmToDate(dateStr);
				if(now.getTime().after(d)){
					bookings.get(i).setBookingInPast(true);	
				} else {
					bookings.get(i).setBookingInPast(false);
				} 
			}
		} catch (Exception e) {
		
			// Any exception stops the loop, so later bookings keep whatever flag they held before.
			GoogleAnalyticsHelper.logException(e, false);
		}
	}
	
    
    public String toString() {
        return "Login Details: " + title + " " + firstname + " " + surname + "\n" + memberNumber + " " + emailAddress + " " + execClubTier;
    }
	
	public boolean containsBookingReference(String bookingReference) 
	{
		try
		{
			// Matching is exact and case-sensitive; a null or empty reference never matches.
			if(bookings == null || bookings.size() <= 0 || bookingReference == null || bookingReference.equals(""))
			{
				return false;
			}
			boolean bookingExist = false;
			for (int i = 0; i < bookings.size(); i++) 
			{
				if(bookings.get(i).reference != null && bookings.get(i).reference.equals(bookingReference))
				{
					bookingExist = true;
					break;
				}
			}
			return bookingExist;
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, false);
		}
		return false;
	}
}
