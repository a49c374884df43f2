/*
 * Keeps the app-wide sign-in state in one eagerly created instance: either member credentials
 * (username and password) or a booking reference with first and last name, with isNonEC telling
 * which. The login methods send a request, parse the XML reply into LoginDetails and, on success,
 * save the encrypted reply in a per-user folder. getLoginDetails rebuilds the details from that
 * file when only credentials were restored through the setters. logout and logoutNonEc delete the
 * saved files and clear state, and getIndexOfNextFlightSegment finds the next upcoming segment
 * across all bookings.
 */
package com.ba.mobile.manager;

import android.content.Context;
import android.util.Log;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.messagefactory.AuthAndGetBookingMessageFactory;
import com.ba.mobile.connect.messagefactory.AuthGetUpcomingFlightsMessageFactory;
import com.ba.mobile.connect.xmlhandler.AuthGetUpcomingFlightsXmlHandler;
import com.ba.mobile.data.Constants;
import com.ba.mobile.data.Utils;
import com.ba.mobile.model.Booking;
import com.ba.mobile.model.FlightSegment;
import com.ba.mobile.model.LoginDetails;
import com.ba.mobile.utils.EncrypterDecrypter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;

public class BookingManager {
	/**
	 * Created when the class loads; getInstance just returns it, with no locking.
	 */
	private static BookingManager instance = new BookingManager();
	/**
	 * Cached parsed reply; null makes getLoginDetails try to reload it from the saved file.
	 */
	private LoginDetails loginDetails = null;
	/**
	 * Holds the parser's error reason after a failed login.
	 */
	public String lastError = "";

	private boolean isLoggedIn = false;
	public boolean isNonEC = false;
	
	public String firstName = null;
	public String lastName = null;
	public String bookingReference = null;

	public String username;
	public String password;
	
	private BookingManager(){
		
	}
	
	public String getUserId(){
		return username;
	}
	
	public String getPassword(){
		return password;
	}

	public LoginDetails login(Context ctx, String username, String password) throws Exception {
		return login(ctx, username, password, true);
	}
	/**
	 * With resetLoginStatus true a failed attempt leaves isLoggedIn false; with false, a failed
	 * attempt keeps the earlier state. The parsed details are returned whether or not the login
	 * worked.
	 */
	public LoginDetails login(Context ctx, String username, String password, boolean resetLoginStatus) throws Exception {
		String resp = AuthGetUpcomingFlightsMessageFactory.sendRequest(ctx, username, password);
		if(Utils.debug)
			Log.v("resp", "" + resp);

		if(resetLoginStatus)
			isLoggedIn = false;

		AuthGetUpcomingFlightsXmlHandler parser = new AuthGetUpcomingFlightsXmlHandler();
		parser.parse(resp);
		LoginDetails tmpLoginDetails = parser.getParsedData();
		if (!parser.errorLogin) {
			isLoggedIn  = true;
			this.username = username;
			this.password = password;
			loginDetails = tmpLoginDetails;
			loginDetails.sortBookings();
			Utils.getSettings().setBookingLastRefreshDate(Utils.todaysDateFormatted());
			try {
				// A failure while saving is only logged, so the login still counts as successful.
				File path = new File(Utils.dataFileFolder, loginDetails.getDataFolderName(username));
				encryptFile(path, resp);
			}
			catch(Exception e){
				GoogleAnalyticsHelper.logException(e, true);
			}

		} else {
			lastError = parser.errorReason;
			GoogleAnalyticsHelper.trackServerError(parser.errorReason, parser.errorCode, GoogleAnalyticsHelper.ServiceName.AUTH_GET_UPCOMING_FLIGHTS.getName());
		}
		return tmpLoginDetails;
	}

	public LoginDetails loginNonEC(Context ctx, String bookingRef, String firstName, String lastName) throws Exception {
		return loginNonEC(ctx, bookingRef, firstName, lastName, true);
	}
	/**
	 * Same flow as the member login, but a reset also clears isNonEC and success stores the
	 * booking reference and names instead of a username.
	 */
	public LoginDetails loginNonEC(Context ctx, String bookingRef, String firstName, String lastName, boolean resetLoginStatus) throws Exception {
		String resp = AuthAndGetBookingMessageFactory.sendRequest(ctx, bookingRef, firstName, lastName);
		if(Utils.debug)
			Log.v("resp", "" + resp);

		if(resetLoginStatus) {
			isLoggedIn  = false;
			isNonEC = false;
		}

		// The true flag selects the parser's booking-lookup mode, the same mode readFromLoginFile
		// uses for saved non-member data.
		AuthGetUpcomingFlightsXmlHandler parser = new AuthGetUpcomingFlightsXmlHandler(true);
		parser.parse(resp);
		LoginDetails tmpLoginDetails = parser.getParsedData();
		if (!parser.errorLogin) {
			isLoggedIn  = true;
			isNonEC = true;
			this.firstName = firstName;
			this.lastName = lastName;
			this.bookingReference = bookingRef;
			loginDetails = tmpLoginDetails;
			loginDetails.sortBookings();
			Utils.getSettings().setBookingLastRefreshDate(Utils.todaysDateFormatted());
			Utils.storeNonECDetails(bookingReference, this.firstName, this.lastName);
			try {
				File path = new File(Utils.dataFileFolder, loginDetails.getDataFolderName(bookingReference));
				encryptFile(path, resp);
			}
			catch(Exception e){
				GoogleAnalyticsHelper.logException(e, true);
			}

		} else {
			lastError = parser.errorReason;
			GoogleAnalyticsHelper.trackServerError(parser.errorReason, parser.errorCode, "authenticateAndGetUpcomingFlightsV2");
		}
		return tmpLoginDetails;
	}
	
	/**
	 * Creates the folder with mkdir, so its parent must already exist, then overwrites the login
	 * details file with the encrypted reply. Errors are logged and swallowed, and the writer is
	 * closed in every case.
	 */
	private void encryptFile(File path, String resp){
		PrintWriter pw = null; 
		try {
			if (!path.exists()) {
				path.mkdir();
			}
			File dataFile = new File(path, Constants.LOGIN_DETAILS_FILE);
			pw = new PrintWriter(new FileOutputStream(dataFile));
			String crypto = EncrypterDecrypter.encrypt("ENCRYPTION_KEY_PLACEHOLDER", resp);
			pw.write(crypto);
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
		} finally {
			if(pw!=null){
				pw.close();
			}
		}
		
	}
	
	/**
	 * Details are loaded first because the folder name comes from LoginDetails; if none can be
	 * loaded no files are deleted, but isNonEC and the stored non-member details are still
	 * cleared. isLoggedIn is left as it is.
	 */
	public void logoutNonEc(){
		File path;
		try {
			if(loginDetails == null){
				getLoginDetails();
			}
			path = loginDetails == null ? null : new File(Utils.dataFileFolder, loginDetails.getDataFolderName(bookingReference));
			if (path != null && path.exists() && path.isDirectory()) {
				// Files are deleted one level deep before the folder, since File.delete does not
				// remove a non-empty directory.
				for(File currentFile : path.listFiles()){
					currentFile.delete();
				}
				
				path.delete();
			}
			
			isNonEC = false;
			Utils.removeNonECDetails();
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
		}
	}
	
	/**
	 * Details are loaded first so the next flight's segment file can be found; files are only
	 * deleted when details exist, but the state below is cleared either way.
	 */
	public void logout() {
		try {
			File path;
			
			if(loginDetails == null){
				getLoginDetails();
			}
			
			if (loginDetails != null) {
				FlightSegment segment = null;
				// An index pair of -1 means no upcoming segment, so no segment file is looked for.
				int[] segmentDetails = BookingManager.getInstance().getIndexOfNextFlightSegment();
				int bookingIndex = segmentDetails[0];
				int segmentIndex = segmentDetails[1];
				if(bookingIndex != -1 && segmentIndex != -1)
				{
					Booking book = BookingManager.getInstance().getBookingAtIndex(bookingIndex);
					segment = book.segments.get(segmentDetails[1]);
				}
				if (segment != null) {
					// The segment file lives in the username folder and is named from carrier
					// code, flight number, departure airport, departure date and booking
					// reference.
					path = new File(Utils.dataFileFolder, username);
					path = new File(path, String.format("seg_%s%s_%s_%s_%s.dat",
							segment.carrierCode, segment.flightNumber, segment.departureAirportCode,
							segment.departureDate, segment.associatedBookingRef));
					if(path.exists()) {
						path.delete();
					}
				}

				// Same path that getLoginDetails reads for members: the username folder under
				// dataFileFolder, then LOGIN_DETAILS_FILE.
				path = new File(Utils.dataFileFolder, String.format("%s%s%s", username, File.separator, Constants.LOGIN_DETAILS_FILE));
				if(path.exists()) {
					path.delete();
				}
			}

			loginDetails = null;
			
			// The interval 24*60*60*7*4 evaluates to 2,419,200.
			Utils.getSettings().setLastPinTime(-1L);
			Utils.getSettings().setBookingLastRefreshDate("");
			Utils.getSettings().setPinReentryTimeInterval(24 * 60 * 60 * 7 * 4);
			Utils.removeECDetails();
			isLoggedIn = false;
			username = null;
			password = null;
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
		}
	}

	/**
	 * Restores member credentials without contacting the server; isLoggedIn becomes true only when
	 * both are non-null and is never set false here, which lets getLoginDetails read the saved
	 * file.
	 */
	public void setLoginCredentials(String username, String password){
		this.username = username;
		this.password = password;
		if(username != null && password != null){
			isLoggedIn = true;
		}
	}
	
	/**
	 * Non-member counterpart: all three values must be non-null before isLoggedIn and isNonEC are
	 * set true.
	 */
	public void setNonECLoginCredentials(String bookingRef, String fName, String lName){
		this.bookingReference = bookingRef;
		this.firstName = fName;
		this.lastName = lName;
		if(bookingReference != null && firstName != null && lastName != null){
			isLoggedIn = true;
			isNonEC = true;
		}
	}
	
	public static BookingManager getInstance(){
		return instance;
	}
	
	/**
	 * Synchronized so that two callers cannot both read and parse the file at once. Returns null
	 * when not logged in or a needed credential is missing. Otherwise it returns the cached
	 * details, loading them on first use; they can still be null if the file is absent or
	 * unreadable. The non-member folder is the booking reference, first name and last name
	 * upper-cased and joined by hyphens, e.g. "abc123", "Ann", "Lee" gives ABC123-ANN-LEE.
	 */
	public synchronized LoginDetails getLoginDetails() {
		if(isNonEC) {
			if(!isLoggedIn || firstName == null || lastName == null || bookingReference == null)
				return null;

			if(loginDetails == null){
				try {
					File f = new File(Utils.dataFileFolder, String.format("%s-%s-%s%s%s",bookingReference.toUpperCase(), firstName.toUpperCase(), lastName.toUpperCase(), File.separator, Constants.LOGIN_DETAILS_FILE));
					readFromLoginFile(f,true);
				} catch (Exception e) {
					GoogleAnalyticsHelper.logException(e, true);
				}
			}
		}
		else {
			if(!isLoggedIn || username == null || password == null)
				return null;

			if(loginDetails == null){
				try {
					File f = new File(Utils.dataFileFolder, String.format("%s%s%s",username,File.separator, Constants.LOGIN_DETAILS_FILE));
					readFromLoginFile(f, false);
				} catch (Exception e) {
					GoogleAnalyticsHelper.logException(e, true);
				}
			}
		}
		return loginDetails;
	}

	/**
	 * Reads the whole file line by line, adding the platform line separator after each line, then
	 * decrypts it and parses it like a live reply. The isNonEC parameter hides the field and only
	 * picks the parser mode. Valid data replaces the cache and sets isLoggedIn; data the parser
	 * flags as a login error causes the file to be deleted. A missing file leaves loginDetails
	 * unchanged.
	 */
	private void readFromLoginFile(File f, boolean isNonEC){
		BufferedReader br = null;
			try {
				if (f.exists()) {
					br = new BufferedReader(new FileReader(f));
					StringBuffer resp = new StringBuffer("");
					String line;
					while ((line = br.readLine()) != null) {
						resp.append(line);
						resp.append(System.getProperty("line.separator"));
					}
					String cleartext = EncrypterDecrypter.decrypt("ENCRYPTION_KEY_PLACEHOLDER", resp.toString());
					System.out.println("Decoding data *************.....");
					br.close();
					AuthGetUpcomingFlightsXmlHandler parser = new AuthGetUpcomingFlightsXmlHandler(isNonEC);
					parser.parse(cleartext);
					LoginDetails tmpDetails = parser.getParsedData();
					if (!tmpDetails.errorLogin) {
						loginDetails = tmpDetails;
						loginDetails.sortBookings();
						isLoggedIn = true;
					} else {
						f.delete();

					}
					if (Utils.debug)
						Log.d("Login details booking Manager :- ", ""
								+ loginDetails);
				}
			} catch (Exception e) {
				GoogleAnalyticsHelper.logException(e, true);
			} finally {
				try {
					if(br != null)
						br.close();
				} catch (Exception e) {
					
				}
			}
	}
	
	public boolean isNonEC() {
		return isNonEC;
	}

	public void setNonEC(boolean isNonEC) {
		this.isNonEC = isNonEC;
	}

	public String getFirstName() {
		return firstName;
	}

	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getBookingReference() {
		return bookingReference;
	}

	public void setBookingReference(String bookingReference) {
		this.bookingReference = bookingReference;
	}

	public Booking getBookingAtIndex(int index) {
		Booking ret = null;
		LoginDetails d = this.getLoginDetails();
		// Returns null when no details are available or the index is past the end of the bookings.
		if (d!=null && index<d.bookings.size()) {
			ret = d.bookings.get(index);
		}
		return ret;
	}

	/**
	 * Returns {bookingIndex, segmentIndex} of the earliest segment departing after one hour ago,
	 * or {-1,-1} when there is none or anything throws, including null details. A reported
	 * departure date and time override the scheduled ones when the reported date is non-empty.
	 */
	public int[] getIndexOfNextFlightSegment() {
		int[] ret = {-1,-1};

		try {
			Date earliestDate = null;
			Calendar c = Utils.getCalendar();
			// Moving "now" back an hour keeps a flight as next for an hour after it departs: at
			// 10:00 a flight that left at 09:30 still counts, but one that left at 08:45 does not.
			c.add(Calendar.HOUR, -1);
			Date now = c.getTime();
			
			// The GMT offset is appended with no space after the time, matching the trailing Z
			// here.
			String dateFmt = "yyyy-MM-dd HH:mmZ";
			int bookingIndex = -1;
			for (Booking bkg : getLoginDetails().bookings) {
				bookingIndex++;
				int segmentIndex = -1;
				for (FlightSegment seg : bkg.segments) {
					segmentIndex++;
					String depDateTime;
					if(seg.reportedDepartureDate != null && seg.reportedDepartureDate.equals("")==false) {
						depDateTime = String.format("%s %s%s",
								seg.reportedDepartureDate,
								seg.reportedDepartureTime,
								seg.departureGMTOffset);
					}
					else {
						depDateTime = String.format("%s %s%s",
								seg.departureDate,
								seg.departureTime,
								seg.departureGMTOffset);
					}
					Date segDate  = Utils.stringToDate(depDateTime, dateFmt);
					// A segment replaces the current pick only if it is earlier and still later
					// than the shifted "now"; for equal times the first one found stays.
					if (earliestDate == null || segDate.before(earliestDate)) {
						if (now.before(segDate)) {
							// earliest flight departing later than one hour ago
							earliestDate = segDate;
							ret[0] = bookingIndex;
							ret[1] = segmentIndex;
						}
					}
				}
			}
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
		}
		return ret;
	}
	

}
