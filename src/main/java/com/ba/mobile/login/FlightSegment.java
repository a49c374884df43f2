/*
 * Holds one flight leg, with schedule fields, reported status and check-in details in olciDetails.
 * getSegmentDate combines departure date, time and GMT offset into the instant behind
 * getOLCIStatus, getOLCIOpenDate, isOLCIOpen and isWithinAutorefreshWindow. load and save keep the
 * reported and gate fields in a properties file named by dataFileName. That file sits in a folder
 * chosen from the logon state and BookingManager. After reading the file, load rebuilds
 * olciDetails and loads it; save stores olciDetails only once a boarding pass exists.
 */
package com.ba.mobile.login;

import android.content.Context;
import android.util.Log;

import com.ba.mobile.Utils;
import com.ba.mobile.boardingpass.OLCIStatusDetails;
import com.ba.mobile.toolkit.BookingManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

public class FlightSegment implements Comparable<FlightSegment> {
	
	public String departureCityCode;
	public String departureCityName;
	public String departureAirportCode;
	public String departureAirportName;
	public String departureDate;
	public String departureTime;
	public String departureGMTOffset;
	
	public String destinationCityCode;
	public String destinationCityName;
	public String destinationAirportCode;
	public String destinationAirportName;
	public String arrivalDate;
	public String arrivalTime;
	public String arrivalGMTOffset;
	
	public String carrierCode;
	public String departureTerminal;
	public String destinationTerminal;
	
	public String reportedDepartureDate;
	public String reportedDepartureTime;
	public String reportedDepartureStatus;
	public String reportedArrivalDate;
	public String reportedArrivalTime;
	public String reportedArrivalStatus;
	public String lastRefreshedTime;

	public String operatingCarrierCode;
	public String operatingCarrierName;
	public String operatingFlightNumber;
	public String cabinCode;
	public String cabinName;
	
	public String flightNumber;
	public String aircraftType;
	
	public String onTimeIndicator;
	public String gateStatus;
	
	public String gateNumber;
	public String associatedBookingRef;
	
	public String statusCode;
	public boolean isEticket;
	
	public String ticketNumber;
	
	/**
	 * Created empty so callers can read it before any load.
	 */
	public OLCIStatusDetails olciDetails;
	
	public FlightSegment() {
		olciDetails = new OLCIStatusDetails();
	}
	
	/**
	 * Orders segments by local departure date and time, ignoring the GMT offset.
	 */
	public int compareTo(FlightSegment another) {
		
		String dep1 = String.format("%s %s", this.departureDate, this.departureTime);
		String dep2 = String.format("%s %s", another.departureDate, another.departureTime);
		
		Date d1 = Utils.yyyy_mm_dd_hhmmToDate(dep1);
		Date d2 = Utils.yyyy_mm_dd_hhmmToDate(dep2);
		
		return d1.compareTo(d2);
	}
	
	/**
	 * A segment with no reported departure time counts as scheduled. Actual, Planned and Estimated
	 * reports all show as "Estimated", and any other reported status as "Scheduled".
	 */
	public String getDepartureStatus() {
		if (reportedDepartureTime == null)
			return "Scheduled";
		else if (
			reportedDepartureStatus.equalsIgnoreCase("Actual") ||
			reportedDepartureStatus.equalsIgnoreCase("Planned") ||
			reportedDepartureStatus.equalsIgnoreCase("Estimated"))
			return "Estimated";
		else
			return "Scheduled";
	}
	 
	/**
	 * A cancelled status closes check-in regardless of time. With departure at 14:00, status is
	 * OLCI_OPEN strictly between 14:00 the previous day and 14:00. At exactly either boundary it
	 * stays BEFORE_OLCI_WINDOW, because after and before both exclude equality.
	 */
	public String getOLCIStatus() {
		Date now = Utils.today();
		String rc = "BEFORE_OLCI_WINDOW";
		
		if (reportedDepartureStatus != null && reportedDepartureStatus.equalsIgnoreCase("Cancelled")) {
			rc = "OLCI_CLOSED";
		} else if (now.after(getSegmentDate())) {
			// Closed once the scheduled departure has passed
			rc = "OLCI_CLOSED";
		} else if (now.after(getOLCIOpenDate()) && now.before(getSegmentDate())) {
			rc = "OLCI_OPEN";
		}
		
		return rc;
	}
		
	private Date getSegmentDate() {
		// The offset is appended straight after the time to fit the "HH:mmZ" pattern; time "10:30"
		// with offset "+0100" gives "10:30+0100".
		Date segDate = Utils.stringToDate(String.format("%s %s%s", departureDate, departureTime, departureGMTOffset), "yyyy-MM-dd HH:mmZ");
		return segDate;
	}
	
	public Date getOLCIOpenDate() {
		Calendar tmp = Utils.getCalendar();
		tmp.setTime(getSegmentDate());
		// Subtracts 24 elapsed hours from the departure instant.
		tmp.add(Calendar.HOUR, -24);
		Date getOLCIOpenDate = tmp.getTime();
		return getOLCIOpenDate;
	}
	
	public boolean isOLCIOpen() {
		String olciStatus = getOLCIStatus();
		return olciStatus.equalsIgnoreCase("OLCI_OPEN");
	}
	
	/**
	 * Flight 123 of carrier XX from airport AAA gives "seg_XX123_AAA_<date>_<ref>.dat"; a null
	 * field appears as "null".
	 */
	public String dataFileName() {
		return String.format("seg_%s%s_%s_%s_%s.dat",
				carrierCode,
				flightNumber,
				departureAirportCode,
				departureDate,
				associatedBookingRef);
	}
	
	public boolean hasBoardingPass() {
		return olciDetails != null && olciDetails.barcodeImage != null && !olciDetails.barcodeImage.equals("");
	}
	
	// Returns whether or not the value was loaded from disk
	public boolean load(Context ctx) {
		String filename = dataFileName();
		Utils.LoggedInState state = Utils.getLogonState();
		return load(ctx, state, filename);
	 }
	
	private boolean load(Context ctx, Utils.LoggedInState state,
			String filename) {
		FileInputStream fis = null;
		File path = null;
		
		Properties props = null;
		BookingManager bookingManager = BookingManager.getInstance();
		
		try {
			// Only LOGGED_IN and NON_EXEC choose a folder; in any other state the failure is
			// caught below and load returns false.
			if(state.equals(Utils.LoggedInState.LOGGED_IN)){				
				 path = new File(Utils.dataFileFolder, bookingManager.getLoginDetails().getDataFolderName(bookingManager.username));				 
			 }else if (state.equals(Utils.LoggedInState.NON_EXEC)){				
				 path = new File(Utils.dataFileFolder, bookingManager.getLoginDetails().getDataFolderName(bookingManager.bookingReference));				 
			 }
			 
			 if(!path.exists())			 {
				 // The folder is created even when only reading, so a later save finds it.
				 path.mkdir();
			 }

			File dataFile = new File(path, filename);			
			fis = new FileInputStream(dataFile);
			props = new Properties();
			props.load(fis);
		} catch (Exception e) {
			// Perhaps the file doesn't exist, or there is some other Nastiness
			props = null;
		} finally {
			if (fis != null) try {
				fis.close();
			} catch (Exception e) {
			}
		}
		
		if (props == null)
			return false;
		
		// Keys missing from the file leave the matching field null.
		reportedDepartureDate = props.getProperty("reportedDepartureDate");
		reportedDepartureTime = props.getProperty("reportedDepartureTime");
		reportedDepartureStatus = props.getProperty("reportedDepartureStatus");
		reportedArrivalDate = props.getProperty("reportedArrivalDate");
		reportedArrivalTime = props.getProperty("reportedArrivalTime");
		reportedArrivalStatus = props.getProperty("reportedArrivalStatus");
		lastRefreshedTime = props.getProperty("lastRefreshedTime");
				
		gateNumber = props.getProperty("gateNumber");
		gateStatus = props.getProperty("gateStatus");
		onTimeIndicator = props.getProperty("onTimeIndicator");
				 
		// olciDetails is replaced and seeded from this segment before it loads its own saved data.
		olciDetails = new OLCIStatusDetails();
		olciDetails.carrierCode = carrierCode;
		olciDetails.flightNumber = flightNumber;
		olciDetails.operatingAirline = operatingCarrierName;
		olciDetails.cabinName = cabinName;
		olciDetails.departureDate = departureDate;
		olciDetails.departureAirportName = departureAirportName;
		olciDetails.destinationAirportName = destinationAirportName;
		olciDetails.destinationCityName = destinationCityName;
		olciDetails.bookingReference = associatedBookingRef;
		olciDetails.load(ctx);
		
		return true;
	}
	
	// Segments are stored in the data folder of the logged-in user or booking
	public void save(Context ctx) {
		Utils.LoggedInState state = Utils.getLogonState();
		
		Properties props = new Properties();
		File path = null;
		Log.i("save method", "inside save...");
		// The reported group is written only when reportedDepartureDate is set; onTimeIndicator
		// also needs its own value.
		if (reportedDepartureDate != null) {
			Log.i("save method", "inside save...");
			props.setProperty("reportedDepartureDate", reportedDepartureDate);
			props.setProperty("reportedDepartureTime", reportedDepartureTime);
			props.setProperty("reportedDepartureStatus", reportedDepartureStatus);
			props.setProperty("reportedArrivalDate", reportedArrivalDate);
			props.setProperty("reportedArrivalTime", reportedArrivalTime);
			props.setProperty("reportedArrivalStatus", reportedArrivalStatus);
			props.setProperty("lastRefreshedTime", lastRefreshedTime);
			
			if (onTimeIndicator != null)
				props.setProperty("onTimeIndicator", onTimeIndicator);
		}
		
		if (gateNumber != null)
			props.setProperty("gateNumber", gateNumber);
		if (gateStatus != null)
			props.setProperty("gateStatus", gateStatus);
		
		// When nothing is reported, the file is still written. A later load then returns true
		// and sets the reported fields to null.
		String file = dataFileName();
		FileOutputStream fos = null;
		BookingManager bookingManager = BookingManager.getInstance();
		try {
			 if(state.equals(Utils.LoggedInState.LOGGED_IN)){
				 path = new File(Utils.dataFileFolder, bookingManager.getLoginDetails().getDataFolderName(bookingManager.username));				 
			 }else if (state.equals(Utils.LoggedInState.NON_EXEC)){
				 path = new File(Utils.dataFileFolder, bookingManager.getLoginDetails().getDataFolderName(bookingManager.bookingReference));
			 }
						 
			 if(!path.exists())	{
				 path.mkdir();
			 }
			 
			File dataFile = new File(path, file);
			fos = new FileOutputStream(dataFile);
			props.store(fos, "Segment file " + file);
		} catch (FileNotFoundException fnfe) {
			Log.e("FlightSegment", "Couldn't save segment - " + fnfe);
		} catch (IOException ioe) {
			Log.e("FlightSegment", "Couldn't save segment - " + ioe);
		} finally {
			if (fos != null) try {
				fos.close();
			} catch (Exception e) {
			}
		}		
			
		// Only bother to store olciDetails if we have a boarding pass
		if (olciDetails != null && olciDetails.isCheckedIn && olciDetails.barcodeImage != null && !olciDetails.barcodeImage.equals("")) {
			// The segment is passed in before saving, so the stored details carry this segment's
			// values.
			olciDetails.copyFromMyFlightSegmentDetails(this);
			olciDetails.save(ctx);
		}
	}
	
	/**
	 * True only strictly between eight days before departure and the departure instant.
	 */
	public boolean isWithinAutorefreshWindow() {
		boolean isWithinWindow = false;
		Date now = Utils.today();
		
		Calendar tmp = Utils.getCalendar();
		tmp.setTime(getSegmentDate());
		tmp.add(Calendar.DAY_OF_MONTH, -8);
		Date getAutorefreshStartDate = tmp.getTime();
		
		if (now.after(getAutorefreshStartDate) && now.before(getSegmentDate()))
			isWithinWindow = true;
		
		return isWithinWindow;
	}
}
