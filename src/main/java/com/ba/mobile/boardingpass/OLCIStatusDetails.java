/*
 * Holds one flight segment's check-in and boarding pass details as public fields, and stores them
 * as a properties file for each user. The flight identity fields are filled from a FlightSegment
 * by copyFromMyFlightSegmentDetails, or read back by load. The carrier code, flight number,
 * booking reference, destination city and departure date together make the file name through
 * dataFileName, so those five must be set before load(Context) or save is called. Files live in a
 * folder under Utils.dataFileFolder, named from the BookingManager login details for the current
 * username. Both load and save create that folder when it is missing.
 */
package com.ba.mobile.boardingpass;

import android.content.Context;

import com.ba.mobile.Utils;
import com.ba.mobile.login.FlightSegment;
import com.ba.mobile.toolkit.BookingManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Fields start as empty strings and false, so an instance that is never loaded returns non-null
 * values for every field except errorMessage.
 */
public class OLCIStatusDetails {
	
	public String carrierCode="";
	public String flightNumber="";
	public String bookingReference="";
	public String operatingAirline="";
	public String cabinName="";
	public String departureAirportName="";
	public String departureCityName="";
	public String departureTerminal="";
	public String destinationAirportName="";
	public String destinationCityName="";
	public String destinationTerminal="";
	public String departureDate="";
	public String departureTime="";
	public boolean isEticket=false;
	
	/**
	 * copyFromMyFlightSegmentDetails does not touch the fields from here to barcodeImage, so they
	 * get values only from load or from direct assignment.
	 */
	public boolean isCheckedIn=false;
	public boolean isEligibleForBoardingPass=false;
	public String nameTitle="";
	public String firstName="";
	public String lastName="";
	public boolean isEligibleForFastTrack=false;
	public String seatRow="";
	public String seatPosition="";
	public String frequentFlyerCarrierCode="";
	public String frequentFlyerTier="";
	public String frequentFlyerNumber="";
	public String oneWorldTier="";
	public String cabinClassName="";
	public String airportServiceInformation="";
	public String bagDropStartTime="";
	public String securityClearanceTime="";
	public String gateClosingTime="";
	public String handBaggageInformation="";
	public String checkedBaggageInformation="";
	public String furtherBaggageInformation="";
	public String acceptanceNumber="";
	public String barcodeImage="";
	
	/**
	 * save does not write isError or errorMessage and load does not read them, so they are lost
	 * when the details go through the data file.
	 */
	public boolean isError;
	public String errorMessage;

	/**
	 * @return Data file name.
	 */
	public String dataFileName() {
		// Uses the current field values, so changing any of the five identity fields changes which
		// file load and save use.
		return dataFileName(carrierCode, flightNumber, bookingReference,
				destinationCityName, departureDate);
	}

	/**
	 * @return Data file name.
	 */
	public static String dataFileName(String carrierCode, String fltNr, String bookingRef, String destCityName, String depDate) {
		// For carrierCode "XX", fltNr "123", bookingRef "ABC123", destCityName "Paris" and depDate
		// "D" the name is "bp_XX123_ABC123_Paris_D.dat". The list adapter splits this name on
		// underscores and dots, so a value that contains either character shifts the tokens it
		// shows.
		String file = String.format("bp_%s%s_%s_%s_%s.dat",
				carrierCode,
				fltNr,
				bookingRef,
				destCityName,
				depDate);
		return file;
	}

	/**
	 * Copies only the flight identity and route fields. The segment's own carrierCode and
	 * flightNumber are used, which are the values createRequest puts in SoldFlightDetails, not the
	 * operating carrier fields.
	 */
	public void copyFromMyFlightSegmentDetails(FlightSegment fltseg) {
		carrierCode = fltseg.carrierCode;
		flightNumber = fltseg.flightNumber;
		bookingReference = fltseg.associatedBookingRef;
		operatingAirline = fltseg.operatingCarrierName;
		cabinName = fltseg.cabinName;
		departureDate = fltseg.departureDate;
		departureTime= fltseg.departureTime;
		
		departureAirportName = fltseg.departureAirportName;
		departureCityName = fltseg.departureCityName;
		departureTerminal = fltseg.departureTerminal;
		destinationAirportName = fltseg.destinationAirportName;
		destinationCityName = fltseg.destinationCityName;
		destinationTerminal = fltseg.destinationTerminal;
		
		isEticket = fltseg.isEticket;
	}
	
	public boolean load(Context ctx) {
		// Only finds a file that save wrote while the same five identity values were set.
		String filename = dataFileName();
		return load(ctx, filename);
	}
	
	public boolean load(Context ctx, String filename) {

		// The folder depends on the logged-in username, so each user's saved passes are kept
		// apart.
		BookingManager bookingManager = BookingManager.getInstance();
		Properties props = null;
		FileInputStream fis = null;
		try {
			File path = new File(Utils.dataFileFolder,
					bookingManager.getLoginDetails().getDataFolderName(bookingManager.username));
			// The folder is created even when reading. A newly created folder holds no file, so
			// the stream below then fails and load returns false.
			if (!path.exists()) {
				path.mkdir();
			}

			File dataFile = new File(path, filename);
			// A missing file, a read error or a malformed escape in the file throws here. The
			// catch below sets props to null.
			fis = new FileInputStream(dataFile);
			props = new Properties();
			props.load(fis);
		} catch (Exception e) {
			props = null;
		} finally {
			// Closing happens on every path, and a failure to close is ignored.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
		
		// Returns before any field is assigned, so a failed load leaves the earlier values in
		// place.
		if (props == null) {
			return false;
		}
		
		// Now set the data fields
		carrierCode = props.getProperty("carrierCode", "");
		// A missing key falls back to an empty string, so a partial file still loads and returns
		// true.
		flightNumber= props.getProperty("flightNumber", "");
		bookingReference= props.getProperty("bookingReference", "");
		operatingAirline= props.getProperty("operatingAirline", "");
		cabinName= props.getProperty("cabinName", "");
		
		departureAirportName= props.getProperty("departureAirportName", "");
		departureCityName= props.getProperty("departureCityName", "");
		departureTerminal= props.getProperty("departureTerminal", "");
		destinationAirportName= props.getProperty("destinationAirportName", "");
		destinationCityName= props.getProperty("destinationCityName", "");
		destinationTerminal= props.getProperty("destinationTerminal", "");
		departureDate = props.getProperty("departureDate", "");
		departureTime = props.getProperty("departureTime", "");
		// save writes booleans as "1" or "0". A missing key or any other stored text reads back as
		// false.
		isEticket = props.getProperty("isEticket", "0").equals("1");
		
		isCheckedIn= props.getProperty("isCheckedIn", "0").equals("1");
		isEligibleForBoardingPass= props.getProperty("isEligibleForBoardingPass", "0").equals("1");
		nameTitle= props.getProperty("nameTitle", "");
		firstName= props.getProperty("firstName", "");
		lastName= props.getProperty("lastName", "");
		isEligibleForFastTrack= props.getProperty("isEligibleForFastTrack", "0").equals("1");
		seatRow= props.getProperty("seatRow", "");
		seatPosition= props.getProperty("seatPosition", "");
		frequentFlyerCarrierCode= props.getProperty("frequentFlyerCarrierCode", "");
		frequentFlyerTier= props.getProperty("frequentFlyerTier", "");
		frequentFlyerNumber= props.getProperty("frequentFlyerNumber", "");
		oneWorldTier= props.getProperty("oneWorldTier", "");
		cabinClassName= props.getProperty("cabinClassName", "");
		airportServiceInformation= props.getProperty("airportServiceInformation", "");
		bagDropStartTime= props.getProperty("bagDropStartTime", "");
		securityClearanceTime= props.getProperty("securityClearanceTime", "");
		gateClosingTime= props.getProperty("gateClosingTime", "");
		handBaggageInformation= props.getProperty("handBaggageInformation", "");
		checkedBaggageInformation= props.getProperty("checkedBaggageInformation", "");
		furtherBaggageInformation= props.getProperty("furtherBaggageInformation", "");
		acceptanceNumber= props.getProperty("acceptanceNumber", "");
		barcodeImage= props.getProperty("barcodeImage", "");
		
		return true;
	}
	
	public void save(Context ctx) {

		Properties props = new Properties();
		
		// Populate it with values from the flight object
		props.setProperty("carrierCode", carrierCode);
		props.setProperty("flightNumber", flightNumber);
		props.setProperty("bookingReference", bookingReference);
		props.setProperty("operatingAirline", operatingAirline);
		props.setProperty("cabinName", cabinName);
		
		props.setProperty("departureAirportName", departureAirportName);
		props.setProperty("departureCityName", departureCityName);
		// Properties rejects null values, so the two terminal fields and oneWorldTier are written
		// only when set. load then reads them back as empty strings.
		if (departureTerminal != null) {
			props.setProperty("departureTerminal", departureTerminal);
		}
		props.setProperty("destinationAirportName", destinationAirportName);
		props.setProperty("destinationCityName", destinationCityName);
		if(destinationTerminal != null) {
			props.setProperty("destinationTerminal", destinationTerminal);
		}
		props.setProperty("departureDate", departureDate);
		props.setProperty("departureTime", departureTime);
		props.setProperty("isEticket", isEticket?"1":"0");
		
		props.setProperty("isCheckedIn", isCheckedIn?"1":"0");
		props.setProperty("isEligibleForBoardingPass", isEligibleForBoardingPass?"1":"0");
		props.setProperty("nameTitle", nameTitle);
		props.setProperty("firstName", firstName);
		props.setProperty("lastName", lastName);
		props.setProperty("isEligibleForFastTrack", isEligibleForFastTrack?"1":"0");
		props.setProperty("seatRow", seatRow);
		props.setProperty("seatPosition", seatPosition);
		props.setProperty("frequentFlyerCarrierCode", frequentFlyerCarrierCode);
		props.setProperty("frequentFlyerTier", frequentFlyerTier);
		props.setProperty("frequentFlyerNumber", frequentFlyerNumber);
		if (oneWorldTier != null) {
			props.setProperty("oneWorldTier", oneWorldTier);
		}
		props.setProperty("cabinClassName", cabinClassName);
		props.setProperty("airportServiceInformation", airportServiceInformation);
		props.setProperty("bagDropStartTime", bagDropStartTime);
		props.setProperty("securityClearanceTime", securityClearanceTime);
		props.setProperty("gateClosingTime", gateClosingTime);
		props.setProperty("handBaggageInformation", handBaggageInformation);
		props.setProperty("checkedBaggageInformation", checkedBaggageInformation);
		props.setProperty("furtherBaggageInformation", furtherBaggageInformation);
		props.setProperty("acceptanceNumber", acceptanceNumber);
		props.setProperty("barcodeImage", barcodeImage);
		
		// The file name comes from the same identity fields that load uses. A second save with the
		// same values overwrites the file, and a save after changing them writes a new file and
		// keeps the old one.
		String file = dataFileName();
		
		FileOutputStream fos = null;
		try {
			BookingManager bookingManager = BookingManager.getInstance();
			// Resolves the folder the same way load does, so save and load always meet in the same
			// directory.
			File path = new File(Utils.dataFileFolder,
					bookingManager.getLoginDetails().getDataFolderName(bookingManager.username));
			if (!path.exists()) {
				path.mkdir();
			}
			
			File dataFile = new File(path, file);
			fos = new FileOutputStream(dataFile);
			props.store(fos, "Boardingpass for " + file);
		} catch (FileNotFoundException e) {
			// Save failures are ignored
		} catch (IOException e) {
			// Save failures are ignored
		} finally {
			// Closing runs on every path, and a failure to close is ignored like the save failures
			// above.
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	

}
