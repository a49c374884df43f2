/*
 * Keeps one process-wide login session, either for a member account (username and password) or for
 * a booking-based login (booking reference plus first and last name). Each login call sends a
 * request, parses the XML reply and, on success, updates the session fields and writes the raw
 * reply to a per-user folder. getLoginDetails later rebuilds the parsed details from that file, so
 * a session restored through the credential setters needs no network call. The logout methods
 * delete stored files and reset settings. getBookingAtIndex and getIndexOfNextFlightSegment read
 * bookings through getLoginDetails, so they depend on a login or restored credentials having set
 * the flags first.
 */
package com.ba.mobile.toolkit;

import android.content.Context;
import android.util.Log;

import com.ba.mobile.Constants;
import com.ba.mobile.Utils;
import com.ba.mobile.login.Booking;
import com.ba.mobile.login.FlightSegment;
import com.ba.mobile.login.LoginDetails;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;

public class BookingManager {

	/**
	 * Created eagerly, so every caller of getInstance shares the same fields.
	 */
	private static BookingManager instance = new BookingManager();

	public String username, password;
	/**
	 * Parsed cache of the last good reply; null until a successful login or disk reload, and
	 * cleared by logout.
	 */
	private LoginDetails loginDetails = null;
	/**
	 * Written only when a parse fails; a later successful login leaves the old text in place.
	 */
	public String lastError = "";
	private boolean isLoggedIn = false;
	public boolean isNonEC = false;
	public String firstName = null;
	public String lastName = null;
	public String bookingReference = null;

	private BookingManager() {
	}

	public static BookingManager getInstance() {
		return instance;
	}

	public String getUserId() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public LoginDetails login(Context ctx, String username, String password) throws Exception {
		return login(ctx, username, password, true);
	}

	/**
	 * 
	 * @param ctx
	 * @param username
	 * @param password
	 * @param resetLoginStatus
	 *            true if it should reset login status (i.e. as user logging in
	 *            manually) or set to false if in the middle of automatic
	 *            re-login (i.e. do not reset to null a previous manual login
	 *            attempt that may have not overwritten a previous one before
	 *            validity timeout)
	 * @return
	 * @throws Exception
	 */
	public LoginDetails login(Context ctx, String username, String password, final boolean resetLoginStatus)
			throws Exception {
		LoginDetails tmpLoginDetails = null;
		// The request goes out before any flag changes, so if sendRequest throws, the session
		// state is left as it was.
		final String resp = AuthGetUpcomingFlightsMessageFactory.sendRequest(ctx, username, password);
		if (Utils.debug) {
			Log.v("resp", "" + resp);
		}
		// With resetLoginStatus false, a failed re-login keeps the earlier isLoggedIn value
		// instead of dropping it.
		if (resetLoginStatus) {
			isLoggedIn = false;
		}
		final AuthGetUpcomingFlightsXmlHandler parser = new AuthGetUpcomingFlightsXmlHandler();
		parser.parse(resp);
		tmpLoginDetails = parser.getParsedData();
		// The parsed data is returned even on error, so callers can inspect it alongside
		// lastError.
		if (!parser.isError) {
			isLoggedIn = true;
			isNonEC = false;
			this.username = username;
			this.password = password;
			loginDetails = tmpLoginDetails;
			loginDetails.sortAndRemoveOldBookings();
			// Update last refresh date
			Utils.getSettings().setBookingLastRefreshDate(Utils.todaysDateFormatted());

			// Save the login details to file

			PrintWriter pw = null;
			try {
				File path = new File(Utils.dataFileFolder, loginDetails.getDataFolderName(username));
				if (!path.exists()) {
					path.mkdir();
				}
				File dataFile = new File(path, Constants.LOGIN_DETAILS_FILE);
				// The raw reply, not the parsed object, is stored so getLoginDetails can parse it
				// again later; any earlier file is overwritten.
				pw = new PrintWriter(new FileOutputStream(dataFile));
				pw.write(resp);
				pw.flush();
				pw.close();
			} finally {
				// The finally block closes the writer if write or flush throws; the second close
				// after a normal close has no effect.
				if (pw != null) {
					pw.close();
				}
			}
		} else {
			lastError = parser.errorReason;
		}
		return tmpLoginDetails;
	}

	public LoginDetails loginNonEC(final Context ctx, final String bookingRef, final String firstName,
			final String lastName) throws Exception {
		return loginNonEC(ctx, bookingRef, firstName, lastName, true);
	}

	public LoginDetails loginNonEC(final Context ctx, final String bookingRef, final String firstName,
			final String lastName, final boolean resetLoginStatus) throws Exception {
		LoginDetails tmpLoginDetails = null;
		final String resp = AuthGetUpcomingFlightsMessageFactory.sendRequest(ctx, bookingRef, firstName, lastName);

		if (Utils.debug) {
			Log.v("resp", "" + resp);
		}
		// Unlike the member login, this also clears isNonEC, so a failed reset attempt leaves the
		// session in member mode but logged out.
		if (resetLoginStatus) {
			isLoggedIn = false;
			isNonEC = false;
		}
		// The true flag selects the parser's non-member mode, matching the mode used when
		// getLoginDetails reloads this file.
		final AuthGetUpcomingFlightsXmlHandler parser = new AuthGetUpcomingFlightsXmlHandler(true);
		parser.parse(resp);
		tmpLoginDetails = parser.getParsedData();

		if (!parser.isError) {
			isLoggedIn = true;
			isNonEC = true;
			this.firstName = firstName;
			this.lastName = lastName;
			this.bookingReference = bookingRef;
			loginDetails = tmpLoginDetails;
			loginDetails.sortAndRemoveOldBookings();
			// Update last refresh date
			Utils.getSettings().setBookingLastRefreshDate(Utils.todaysDateFormatted());
			// storing the details for non EC user
			Utils.storeNonECDetails(bookingReference, this.firstName, this.lastName);
			// Save the login details to file

			PrintWriter pw = null;
			try {
				File path = new File(Utils.dataFileFolder, loginDetails.getDataFolderName(bookingReference));
				if (!path.exists()) {
					path.mkdir();
				}
				File dataFile = new File(path, Constants.LOGIN_DETAILS_FILE);
				pw = new PrintWriter(new FileOutputStream(dataFile));
				pw.write(resp);
				pw.flush();
				pw.close();
			} finally {
				if (pw != null) {
					pw.close();
				}
			}
		} else {
			lastError = parser.errorReason;
		}

		return tmpLoginDetails;
	}

	/**
	 * Relies on loginDetails being set, because the folder name comes from it.
	 */
	public void logoutNonEc() {

		File path = new File(Utils.dataFileFolder, loginDetails.getDataFolderName(bookingReference));
		if (path.exists() && path.isDirectory()) {
			// Each file is deleted before the folder, since File.delete cannot remove a non-empty
			// directory; only one level is listed.
			File[] files = path.listFiles();
			for (File currentFile : files) {

				currentFile.delete();
			}
			path.delete();
		}

		isNonEC = false;
		Utils.removeNonECDetails();
	}

	public void logout() {
		// Loading first lets the next segment's cached file be located even when nothing is in
		// memory yet.
		if (loginDetails == null) {
			getLoginDetails();
		}

		if (loginDetails != null) {
			// Delete the stored file of the next flight segment
			FlightSegment segment = null;
			// Gives {-1, -1} when no details are available, so the segment lookup is skipped.
			int[] segmentDetails = getLoginDetails() != null ? getInstance().getIndexOfNextFlightSegment()
					: new int[] { -1, -1 };
			int bookingIndex = segmentDetails[0];
			int segmentIndex = segmentDetails[1];
			if (bookingIndex != -1 && segmentIndex != -1) {
				Booking book = getInstance().getBookingAtIndex(bookingIndex);
				segment = book.segments.get(segmentDetails[1]);
			}
			if (segment != null) {
				// For a segment with carrier BA and flight 117 from LHR, the name is
				// "seg_BA117_LHR_" followed by the departure date, an underscore, the booking
				// reference and ".dat".
				File pathRoot = new File(Utils.dataFileFolder, getInstance().getLoginDetails().memberNumber);
				File path = new File(pathRoot, String.format("seg_%s%s_%s_%s_%s.dat", segment.carrierCode,
						segment.flightNumber, segment.departureAirportCode, segment.departureDate,
						segment.associatedBookingRef));
				if (path.exists()) {
					path.delete();
				}
			}

			// This is the same username/LOGIN_DETAILS_FILE path that getLoginDetails reads in
			// member mode.
			File f = new File(Utils.dataFileFolder, String.format("%s%s%s", username, File.separator,
					Constants.LOGIN_DETAILS_FILE));
			if (f.exists()) {
				f.delete();
			}
		}
		// The in-memory cache and the settings below are reset even when nothing could be loaded.
		loginDetails = null;

		// Clear pin entry data
		Utils.getSettings().setLastPinTime(-1L);
		Utils.getSettings().setBookingLastRefreshDate("");
		Utils.getSettings().setPinReentryTimeInterval(2419200);
		Utils.removeECDetails();
		isLoggedIn = false;
		this.username = null;
		this.password = null;

	}

	/**
	 * Restores a member session without contacting the server; getLoginDetails then loads the
	 * saved reply. A null argument never sets isLoggedIn back to false.
	 */
	public void setLoginCredentials(String username, String password) {
		this.username = username;
		this.password = password;
		if (username != null && password != null) {
			isLoggedIn = true;
		}
	}

	/**
	 * Restores a booking-based session only when all three values are non-null; otherwise the
	 * flags are left unchanged.
	 */
	public void setNonECLoginCredentials(String bookingRef, String fName, String lName) {
		this.bookingReference = bookingRef;
		this.firstName = fName;
		this.lastName = lName;
		if (bookingReference != null && firstName != null && lastName != null) {
			isLoggedIn = true;
			isNonEC = true;
		}
	}

	/**
	 * Synchronized so that two threads do not parse the file and replace the cache at the same
	 * time.
	 */
	public synchronized LoginDetails getLoginDetails() {
		// In booking mode the file is re-read on every call, even when a cache exists; if the file
		// is missing, the current cache, possibly null, is returned.
		if (isNonEC) {
			// return nonEc data from file system
			BufferedReader reader = null;
			try {
				// For reference "abc123" with names "Ann" and "Lee", the folder is
				// "ABC123-ANN-LEE".
				File file = new File(Utils.dataFileFolder, String.format("%s-%s-%s%s%s",
						bookingReference.toUpperCase(), firstName.toUpperCase(), lastName.toUpperCase(), File.separator,
						Constants.LOGIN_DETAILS_FILE));
				if (file.exists()) {
					// load it
					reader = new BufferedReader(new FileReader(file));
					StringBuffer resp = new StringBuffer("");
					String line;
					while ((line = reader.readLine()) != null) {
						// readLine strips line endings, so the platform separator is added back
						// before parsing.
						resp.append(line).append(System.getProperty("line.separator"));
					}
					reader.close();

					final AuthGetUpcomingFlightsXmlHandler parser = new AuthGetUpcomingFlightsXmlHandler(true);
					parser.parse(resp.toString());
					LoginDetails tmpDetails = parser.getParsedData();

					// A stored reply that parses as an error is deleted, so later calls do not
					// keep parsing it.
					if (!tmpDetails.isError) {
						loginDetails = tmpDetails;
						loginDetails.sortAndRemoveOldBookings();
						isLoggedIn = true;
					} else {
						file.delete();
					}
					if (Utils.debug) {
						Log.d("Login details booking Manager :- ", "" + loginDetails);
					}
				}
			} catch (Exception e) {
				// Read and parse failures are swallowed; the method then returns whatever is
				// cached.
				if (Utils.debug) {
					Log.e("BookingManager", "Caught exception - " + e);
					e.printStackTrace();
				}
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception e) {

					}
				}
			}
		} else {
			// Member mode returns data only when logged in with both credentials set, and reads
			// the disk only when the cache is empty.
			if (isLoggedIn && username != null && password != null) {
				BufferedReader reader = null;
				if (loginDetails == null) {
					// load it from disk
					try {

						File file = new File(Utils.dataFileFolder, String.format("%s%s%s", username, File.separator,
								Constants.LOGIN_DETAILS_FILE));

						if (file.exists()) {
							reader = new BufferedReader(new FileReader(file));
							StringBuffer resp = new StringBuffer("");
							String line;
							while ((line = reader.readLine()) != null) {
								resp.append(line).append(System.getProperty("line.separator"));
							}
							reader.close();

							final AuthGetUpcomingFlightsXmlHandler parser = new AuthGetUpcomingFlightsXmlHandler();
							parser.parse(resp.toString());
							LoginDetails tmpDetails = parser.getParsedData();

							if (!tmpDetails.isError) {
								loginDetails = tmpDetails;
								loginDetails.sortAndRemoveOldBookings();
								isLoggedIn = true;
							} else {
								// Data saved to file is invalid, so we'll
								// delete it
								file.delete();
							}
						}

					} catch (Exception e) {
						if (Utils.debug) {
							Log.e("BookingManager", "Caught exception - " + e);
							e.printStackTrace();
						}
					} finally {
						if (reader != null) {
							try {
								reader.close();
							} catch (Exception e) {
							}
						}
					}
				}
			} else {
				// Don't return valid data if we aren't logged in
				return null;
			}
		}
		return loginDetails;
	}

	public boolean isNonEC() {
		return isNonEC;
	}

	/**
	 * Sets whether the app is in non EC mode
	 * 
	 * @param isNonEC
	 *            true for non EC mode
	 */
	public void setNonEC(boolean isNonEC) {
		this.isNonEC = isNonEC;
	}

	/**
	 * Get user's first name from the anonymous login
	 * 
	 * @return
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * 
	 * Set the first name for the user
	 * 
	 * @param firstName
	 *            : pass the user first name
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * Get user's last name from the anonymous login
	 * 
	 * @return
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * Set the last name of the user
	 * 
	 * @param lastName
	 *            : last name to be set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Get the user's booking reference from the anonymous login
	 * 
	 * @return
	 */
	public String getBookingReference() {
		return bookingReference;
	}

	/**
	 * @param bookingReference
	 *            : the booking reference to be set
	 */
	public void setBookingReference(String bookingReference) {
		this.bookingReference = bookingReference;
	}

	public Booking getBookingAtIndex(final int index) {
		Booking returnBooking = null;
		LoginDetails loginDetails = getLoginDetails();
		// Only the upper bound is checked; an index at or past the list size gives null.
		if (loginDetails != null && index < loginDetails.bookings.size()) {
			returnBooking = loginDetails.bookings.get(index);
		}
		return returnBooking;
	}

	/**
	 * 
	 * @return [0] - index of booking, [1] - index of segment
	 */
	public int[] getIndexOfNextFlightSegment() {
		// Result is {booking index, segment index}; {-1, -1} means no segment departs after the
		// cutoff.
		int[] ret = new int[] { -1, -1 };
		Date earliestDate = null;
		Calendar calendar = Utils.getCalendar();
		// The cutoff is one hour before the current time, so a flight that left 30 minutes ago
		// still counts as next.
		calendar.add(Calendar.HOUR, -1);
		Date now = calendar.getTime();
		final String dateFmt = "yyyy-MM-dd HH:mmZ";
		int bookingIndex = -1;
		// Needs getLoginDetails to return non-null details.
		for (Booking bkg : getLoginDetails().bookings) {
			bookingIndex++;
			int segmentIndex = -1;
			for (FlightSegment seg : bkg.segments) {
				segmentIndex++;
				String depDateTime;
				// The reported departure is used when present, otherwise the scheduled one; either
				// way the text is the date, a space, the time and then the GMT offset, matching
				// dateFmt.
				if (seg.reportedDepartureDate != null && !seg.reportedDepartureDate.equals("")) {
					depDateTime = String.format("%s %s%s", seg.reportedDepartureDate, seg.reportedDepartureTime,
							seg.departureGMTOffset);
				} else {
					depDateTime = String.format("%s %s%s", seg.departureDate, seg.departureTime, seg.departureGMTOffset);

				}
				Date segDate = Utils.stringToDate(depDateTime, dateFmt);
				// Keep the earliest segment departing after one hour ago
				if ((earliestDate == null || segDate.before(earliestDate))) {
					if (now.before(segDate)) {
						earliestDate = segDate;
						ret[0] = bookingIndex;
						ret[1] = segmentIndex;
					}

				}
			}
		}
		return ret;
	}
}
