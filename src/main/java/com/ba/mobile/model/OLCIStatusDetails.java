/*
 * Carries one passenger's check-in and boarding-pass data for a single flight leg, passes it
 * between Android components as a Parcelable, and keeps it on disk as an encrypted '#'-delimited
 * record. Route and identity fields are filled from a FlightSegment by
 * copyFromMyFlightSegmentDetails. save and load build the file name from the operating carrier,
 * flight number, booking reference, destination city and departure date, so those fields must be
 * set before either call. The file sits in a per-user folder under Utils.dataFileFolder, chosen
 * through BookingManager's login details. The parcel layout and the file layout are separate, and
 * each must keep its own field order.
 */
package com.ba.mobile.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.utils.EncrypterDecrypter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;

public class OLCIStatusDetails implements Parcelable {

	public String operatingCarrierCode	= "";
	public String operatingFlightNumber	= "";
	
	public String bookingReference		= "";
	public String operatingAirline		= "";
	public String cabinName				= "";
	
	public String departureAirportName	= "";
	public String departureCityName		= "";
	public String departureTerminal		= "";
	
	public String destinationAirportName	= "";
	public String destinationCityName	= "";
	public String destinationTerminal	= "";
	
	public String departureDate			= "";
	public String departureTime			= "";
	
	public boolean isEticket			= false;
	public boolean isCheckedIn			= false;
	public boolean isEligibleForBoardingPass	= false;
	
	public String nameTitle	= "";
	public String firstName	= "";
	public String lastName	= "";

	public boolean isEligibleForFastTrack	= false;
	
	public String seatRow		= "";
	public String seatPosition	= "";
	
	public String frequentFlyerCarrierCode	= "";
	public String frequentFlyerTier			= "";
	public String frequentFlyerNumber		= "";
	
	/**
	 * oneWorldTier travels in the parcel but save never writes it, and load resets it to empty.
	 */
	public String oneWorldTier	= "";
	
	public String cabinClassName	= "";
	
	public String airportServiceInformation	= "";
	public String bagDropStartTime			= "";
	public String securityClearanceTime		= "";
	public String gateClosingTime			= "";
	
	public String handBaggageInformation	= "";
	public String checkedBaggageInformation	= "";
	public String furtherBaggageInformation	= "";
	
	public String acceptanceNumber	= "";
	
	public String barcodeImage	= "";
	
	/**
	 * errorMessage and isError are parcelled but never written to the data file, so a loaded
	 * object keeps whatever they held before.
	 */
	public String errorMessage;
	public boolean isError;
	
	/**
	 * Unlike most strings here, the sold-as pair starts null, and isSoldAsDifferentFromOperating
	 * treats null as "not different".
	 */
	public String soldAsCarrierCode;
	public String soldAsFlightNumber;
	
	public OLCIStatusDetails() {}
	
	public static final Parcelable.Creator<OLCIStatusDetails> CREATOR = new Parcelable.Creator<OLCIStatusDetails>() {

		@Override
		public OLCIStatusDetails createFromParcel(Parcel in) {
			return new OLCIStatusDetails(in);
		}

		@Override
		public OLCIStatusDetails[] newArray(int size) {
			return new OLCIStatusDetails[size];
		}
		
	};

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
	 * method but not the other shifts every later value.
	 */
	public OLCIStatusDetails(Parcel in) {
		
		operatingCarrierCode	= in.readString();
		operatingFlightNumber	= in.readString();
		
		bookingReference		= in.readString();
		operatingAirline		= in.readString();
		cabinName				= in.readString();
		
		departureAirportName	= in.readString();
		departureCityName		= in.readString();
		departureTerminal		= in.readString();
		
		destinationAirportName	= in.readString();
		destinationCityName		= in.readString();
		destinationTerminal		= in.readString();
		
		departureDate			= in.readString();
		departureTime			= in.readString();
		
		nameTitle	= in.readString();
		firstName	= in.readString();
		lastName	= in.readString();

		seatRow			= in.readString();
		seatPosition	= in.readString();
		
		frequentFlyerCarrierCode	= in.readString();
		frequentFlyerTier			= in.readString();
		frequentFlyerNumber			= in.readString();
		
		oneWorldTier	= in.readString();
		
		cabinClassName	= in.readString();
		
		airportServiceInformation	= in.readString();
		bagDropStartTime			= in.readString();
		securityClearanceTime		= in.readString();
		gateClosingTime				= in.readString();
		
		handBaggageInformation		= in.readString();
		checkedBaggageInformation	= in.readString();
		furtherBaggageInformation	= in.readString();
		
		acceptanceNumber	= in.readString();
		
		barcodeImage	= in.readString();
		
		errorMessage			= in.readString();
		
		soldAsCarrierCode	= in.readString();
		soldAsFlightNumber	= in.readString();
		
		// The five flags arrive as one array written after all strings; indices 0 to 4 are
		// e-ticket, checked-in, boarding-pass, fast-track and error, matching the array literal in
		// writeToParcel.
		boolean[] boolArray	= new boolean[5];
		in.readBooleanArray(boolArray);
		
		isEticket					= boolArray[0];
		isCheckedIn					= boolArray[1];
		isEligibleForBoardingPass	= boolArray[2];
		isEligibleForFastTrack		= boolArray[3];
		isError						= boolArray[4];
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		
		out.writeString(operatingCarrierCode);
		out.writeString(operatingFlightNumber);
		
		out.writeString(bookingReference);
		out.writeString(operatingAirline);
		out.writeString(cabinName);
		
		out.writeString(departureAirportName);
		out.writeString(departureCityName);
		out.writeString(departureTerminal);
		
		out.writeString(destinationAirportName);
		out.writeString(destinationCityName);
		out.writeString(destinationTerminal);
		
		out.writeString(departureDate);
		out.writeString(departureTime);
		
		out.writeString(nameTitle);
		out.writeString(firstName);
		out.writeString(lastName);

		out.writeString(seatRow);
		out.writeString(seatPosition);
		
		out.writeString(frequentFlyerCarrierCode);
		out.writeString(frequentFlyerTier);
		out.writeString(frequentFlyerNumber);
		
		out.writeString(oneWorldTier);
		
		out.writeString(cabinClassName);
		
		out.writeString(airportServiceInformation);
		out.writeString(bagDropStartTime);
		out.writeString(securityClearanceTime);
		out.writeString(gateClosingTime);
		
		out.writeString(handBaggageInformation);
		out.writeString(checkedBaggageInformation);
		out.writeString(furtherBaggageInformation);
		
		out.writeString(acceptanceNumber);
		
		out.writeString(barcodeImage);

		out.writeString(errorMessage);
		
		out.writeString(soldAsCarrierCode);
		out.writeString(soldAsFlightNumber);

		// Element order must stay aligned with the indices the parcel constructor reads back.
		boolean[] booleanArray	= new boolean[] { isEticket, isCheckedIn, isEligibleForBoardingPass, isEligibleForFastTrack, isError };
		out.writeBooleanArray(booleanArray);
		
	}

	/**
	 * Uses the current field values, so editing any of the five key fields after saving points
	 * this at a different file.
	 */
	public String dataFileName() {
		return OLCIStatusDetails.dataFileName(operatingCarrierCode, operatingFlightNumber, bookingReference, destinationCityName, departureDate);
	}
	
	/**
	 * Carrier and flight number are joined with no separator, the rest by underscores; e.g. ("XX",
	 * "0123", "ABCDEF", "Rome", "D") gives "bp_XX0123_ABCDEF_Rome_D.dat". A null argument appears
	 * as the text "null".
	 */
	public static String dataFileName(String carrierCode, String fltNr, String bookingRef, String destCityName, String depDate) {
		String file = String.format("bp_%s%s_%s_%s_%s.dat", carrierCode, fltNr, bookingRef, destCityName, depDate);
		return file;
	}
	
	/**
	 * The operating pair goes to the operating fields, and the segment's own carrierCode and
	 * flightNumber become the sold-as pair. Passenger name, seat, check-in, baggage and barcode
	 * fields are left as they were.
	 */
	public void copyFromMyFlightSegmentDetails(final FlightSegment fltseg) {
		operatingCarrierCode	= fltseg.operatingCarrierCode;
		operatingFlightNumber	= fltseg.operatingFlightNumber;
		
		soldAsCarrierCode	= fltseg.carrierCode;
		soldAsFlightNumber	= fltseg.flightNumber;
		
		bookingReference	= fltseg.associatedBookingRef;
		operatingAirline	= fltseg.operatingCarrierName;
		cabinName			= fltseg.cabinName;
		
		departureDate		= fltseg.departureDate;
		departureTime		= fltseg.departureTime;
		
		departureAirportName	= fltseg.departureAirportName;
		departureCityName		= fltseg.departureCityName;
		departureTerminal		= fltseg.departureTerminal;
		
		destinationAirportName	= fltseg.destinationAirportName;
		destinationCityName		= fltseg.destinationCityName;
		destinationTerminal		= fltseg.destinationTerminal;
		
		isEticket	= fltseg.isEticket;
	}
	
	/**
	 * True only when both sold-as values are non-null and either differs from its operating
	 * counterpart; e.g. sold-as "XX"/"1" against operating "YY"/"1" gives true, while a null
	 * sold-as flight number gives false.
	 */
	public boolean isSoldAsDifferentFromOperating() {
		return soldAsCarrierCode!=null && soldAsFlightNumber!=null && (!soldAsCarrierCode.equals(operatingCarrierCode) || !soldAsFlightNumber.equals(operatingFlightNumber));
	}
	
	public boolean load(final Context ctx) {
		final String filename = dataFileName();
		return load(ctx, filename);
	}
	
	/**
	 * Returns false and leaves every field untouched when the file is absent or reading or
	 * decrypting throws; otherwise it overwrites the fields from the decrypted record.
	 */
	public boolean load(final Context ctx, final String filename) {
		FileInputStream fis = null;
		boolean success = false;
		String[] boardingPassResponse = null;
		BookingManager bookingManager = BookingManager.getInstance();
		try {
			// The per-user folder is created if missing even on a read; mkdir makes only the last
			// path level.
			File path = new File(Utils.dataFileFolder, bookingManager.getLoginDetails().getDataFolderName(bookingManager.username));
			if(!path.exists()) {
				path.mkdir();
			}
			File dataFile = new File(path, filename);
			if (dataFile.exists()) {
				fis = new FileInputStream(dataFile);
			} else {
				// Throwing sends a missing file to the catch below, which turns it into a false
				// return.
				throw new Exception("file does not exist");
			}
			
			if(dataFile.exists()) {
				BufferedReader br = new BufferedReader(new FileReader(dataFile));
				StringBuffer resp = new StringBuffer("");
				String line;
				try {
					while ((line = br.readLine()) != null) {
					   resp.append(line);
					   // Each line, including the last, gets the platform line separator back
					   // before the whole text is decrypted.
					   resp.append(System.getProperty("line.separator"));
					}
				} finally {
					br.close();
				}
				// Must use the same string literal that save encrypts with. Limit -1 keeps
				// trailing empty fields, so "A##" splits into three elements and indices stay
				// aligned with save's order; a value containing '#' would add an element and shift
				// every later index.
				boardingPassResponse = EncrypterDecrypter.decrypt("<encryption-key>", resp.toString()).split("#", -1);
			}
			success = true;
		} catch (Exception e) {
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {}
			}
		}
		if (!success) {
			return false;
		}
		
        operatingCarrierCode = boardingPassResponse[0];
        operatingFlightNumber = boardingPassResponse[1];
        
        bookingReference = boardingPassResponse[2];
        operatingAirline = boardingPassResponse[3];
        cabinName = boardingPassResponse[4];
        
    	departureAirportName = boardingPassResponse[5];
    	departureCityName = boardingPassResponse[6];
        departureTerminal = boardingPassResponse[7];
        
    	destinationAirportName = boardingPassResponse[8];
    	destinationCityName = boardingPassResponse[9];
        destinationTerminal = boardingPassResponse[10];
        
        departureDate = boardingPassResponse[11];
        departureTime = boardingPassResponse[12];
        
        // Flags were saved as "true"/"false" text; anything other than "true" in any letter case,
        // including the text "null", reads as false.
        if (boardingPassResponse[13] != null && boardingPassResponse[13].equalsIgnoreCase("true")) {
        	isEticket = true;
        } else {
        	isEticket = false;
        }

        if (boardingPassResponse[14] != null && boardingPassResponse[14].equalsIgnoreCase("true")) {
        	isCheckedIn = true; 
        } else {
        	isCheckedIn = false;
        }

        if (boardingPassResponse[15] != null && boardingPassResponse[15].equalsIgnoreCase("true")) {
        	isEligibleForBoardingPass = true; 
        } else {
        	isEligibleForBoardingPass = false;
        }
        
        nameTitle = boardingPassResponse[16];
        firstName = boardingPassResponse[17];
        lastName = boardingPassResponse[18];

        if (boardingPassResponse[19] != null && boardingPassResponse[19].equalsIgnoreCase("true")) {
           	isEligibleForFastTrack = true;
        } else {
        	isEligibleForFastTrack = false;
        }

        // Records of 20 fields or fewer stop here and keep the previous seat, loyalty, airport,
        // baggage and barcode values; longer records carry indices 20 to 34.
        if (boardingPassResponse.length > 20) {

	        seatRow = boardingPassResponse[20];
	        seatPosition = boardingPassResponse[21];
	
	        frequentFlyerCarrierCode = boardingPassResponse[22];
	        frequentFlyerTier = boardingPassResponse[23];
	        frequentFlyerNumber = boardingPassResponse[24];
	        
	        // Not stored in the record, so it is cleared rather than left over from earlier state.
	        oneWorldTier = "";
	
	        // Index 25 follows frequentFlyerNumber directly because save writes no slot for
	        // oneWorldTier.
	        cabinClassName = boardingPassResponse[25];
	
	        airportServiceInformation = boardingPassResponse[26];
	        bagDropStartTime = boardingPassResponse[27];
	        securityClearanceTime = boardingPassResponse[28];
	        gateClosingTime = boardingPassResponse[29];
	        handBaggageInformation = boardingPassResponse[30];
	        checkedBaggageInformation = boardingPassResponse[31];
	        furtherBaggageInformation = boardingPassResponse[32];
	
	        acceptanceNumber = boardingPassResponse[33];
	
	        barcodeImage = boardingPassResponse[34];
        }
        
        // The sold-as values sit at 35 and 36, the last two fields save writes.
        if (boardingPassResponse.length > 35) {
        	soldAsCarrierCode	= boardingPassResponse[35];
        	soldAsFlightNumber	= boardingPassResponse[36];
        }

		return true;
				
	}
	/**
	 * Builds the record in the index order load expects, encrypts it and overwrites the file named
	 * by dataFileName. Null fields are concatenated as the text "null" and read back as that text,
	 * not as null. If the file cannot be opened, the exception is caught and the caller is not
	 * told.
	 */
	public void save(final Context ctx) {
    	
    	String boardingPassResponse = new String(); 
    	
    	boardingPassResponse =  this.operatingCarrierCode + "#" + 
    	                        this.operatingFlightNumber + "#";
    						
    	boardingPassResponse += this.bookingReference + "#" + 
    							this.operatingAirline + "#" + 
    	 						this.cabinName + "#";
    	
    	boardingPassResponse += this.departureAirportName + "#" +
    							this.departureCityName + "#" +
    							this.departureTerminal + "#";

    	boardingPassResponse += this.destinationAirportName + "#" +
    							this.destinationCityName + "#" +
    							this.destinationTerminal + "#";
    	
    	boardingPassResponse += this.departureDate + "#" +
						        this.departureTime + "#" +
						        
						        this.isEticket + "#" +
						        this.isCheckedIn + "#" +
						        this.isEligibleForBoardingPass + "#" +
						        
						        this.nameTitle + "#" +
						        this.firstName + "#" +
						        this.lastName + "#" + 
						
						        this.isEligibleForFastTrack + "#" +
						        this.seatRow + "#" +
						        this.seatPosition + "#" +
						
						        this.frequentFlyerCarrierCode + "#" +
						        this.frequentFlyerTier + "#" +
						        this.frequentFlyerNumber + "#" +
						
						        this.cabinClassName + "#" +
						        
						        this.airportServiceInformation + "#" +
						        this.bagDropStartTime + "#" +
						        this.securityClearanceTime + "#" +
						        this.gateClosingTime + "#" +
						
						        this.handBaggageInformation + "#" +
						        this.checkedBaggageInformation + "#" +
						        this.furtherBaggageInformation + "#" +
						
						        this.acceptanceNumber + "#" +
						
						        this.barcodeImage + "#";
		
		// The sold-as flight number is the last field and has no trailing '#', so a full record
		// has 36 separators and splits into 37 elements.
		boardingPassResponse += soldAsCarrierCode + "#";
		boardingPassResponse += soldAsFlightNumber;
		
    	FileOutputStream fos = null;
    	String filename = dataFileName();
    	try {
    		BookingManager bookingManager = BookingManager.getInstance();
    		File path = new File(Utils.dataFileFolder, bookingManager.getLoginDetails().getDataFolderName(bookingManager.username));
    		if(!path.exists()) {
    			path.mkdir();
    		}
			File dataFile = new File(path, filename);
    		// Opening without append truncates any earlier record stored under the same key.
    		fos = new FileOutputStream(dataFile);
			PrintWriter pw = new PrintWriter(fos);
			String crypto = null;
			try {
				// Must stay the same literal as the one load decrypts with, or saved records can
				// no longer be read.
				crypto = EncrypterDecrypter.encrypt("<encryption-key>", boardingPassResponse);
			} catch (Exception e) {
				e.printStackTrace();
			}
			pw.write(crypto);
			pw.flush();
			pw.close();
		} catch (FileNotFoundException e) {
			
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {}
		}
    }

}
