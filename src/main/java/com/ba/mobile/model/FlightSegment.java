package com.ba.mobile.model;

import android.content.Context;
import android.util.Log;

import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.utils.EncrypterDecrypter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;

/**
 * Segments order by their scheduled local departure date and time, without the GMT offset.
 */
public class FlightSegment implements Comparable<FlightSegment> {
    public boolean isEticket;
    public String cabinCode;
    public String cabinName;
    public String aircraftType;
    public String carrierCode;
    public String operatingCarrierName;
    public String operatingCarrierCode;
    public String ticketNumber;
    public String flightNumber;
    public String operatingFlightNumber;
    public String departureTime;
    public String arrivalTime;
    
    public String departureDate;
    public String arrivalDate;
    public String departureTerminal;
    public String destinationTerminal;
    public String departureCityCode;
    public String destinationCityCode;
    public String departureAirportCode;
    public String destinationAirportCode;
    public String statusCode;
    
    public String departureAirportName;
    public String destinationAirportName;  
    public String departureCityName;
    public String destinationCityName;
    public String associatedBookingRef;
    public String departureGMTOffset;
    public String arrivalGMTOffset;
    
    // olci details
    public OLCIStatusDetails olciDetails = new OLCIStatusDetails();
    
    // reported flight status details
    /** The time this data was last refreshed */
    public String lastRefreshedTime;
    public String gateNumber;
    public String gateStatus;
    public String reportedDepartureDate; // Actual departure date
    public String reportedDepartureTime; // Actual departure time
    public String reportedDepartureStatus; // e.g. Actual, Planned, Estimated, Cancelled
    public String reportedArrivalDate; // Actual arrival date
    public String reportedArrivalTime; // Actual arrival time
    public String reportedArrivalStatus;
    public String onTimeIndicator;
    
    @Override
    public int compareTo(FlightSegment another) {
        String dtStr1 = String.format("%s %s", departureDate, departureTime);
        String dtStr2 = String.format("%s %s", another.departureDate, another.departureTime);
        
        Date d1 = Utils.yyyy_mm_dd_hhmmToDate(dtStr1);
        Date d2 = Utils.yyyy_mm_dd_hhmmToDate(dtStr2);
        
        return d1.compareTo(d2);
    }
    
    /**
     * Return the details of the flight status: Scheduled or Estimated.
     * This is based on the operator status (Actual, Planned, Estimated, Cancelled)
     * and whether reportedDepartureTime is populated.
     */
    public String getDepartureStatus() {
        String ret = "";
        
        // A missing reported time always gives "Scheduled". Otherwise reportedDepartureStatus must
        // be set. Cancelled and any unknown status also fall back to "Scheduled".
        if (reportedDepartureTime == null) {
            ret = "Scheduled";
        } else {
            // reportedDepartureStatus can be: Actual, Planned, Estimated, Cancelled
            if (reportedDepartureStatus.equalsIgnoreCase("Actual")
                    || reportedDepartureStatus.equalsIgnoreCase("Planned")
                    || reportedDepartureStatus.equalsIgnoreCase("Estimated")) {
                ret = "Estimated";
            } else {
                ret = "Scheduled";
            }
        }
        
        return ret;
    }

    
    /**
     * Return the real-time status describing the OLCI service.
     * There are 3 possible values
     * 1. BEFORE_OLCI_WINDOW
     * 2. OLCI_OPEN
     * 3. OLCI_CLOSED
     * 
     * @return
     */
    public String getOLCIStatus() {
        String rc = "BEFORE_OLCI_WINDOW";
        Date now = Utils.today();
        // The checks run in this order. Cancellation closes check-in whatever the time. After
        // departure it is closed. Within the 24 hours before departure it is open. Earlier than
        // that it stays BEFORE_OLCI_WINDOW.
        if ((reportedDepartureStatus != null && reportedDepartureStatus.equalsIgnoreCase("Cancelled")))
        {
        	rc = "OLCI_CLOSED";
        }
        else if (now.after(getSegmentDate())) {
            rc = "OLCI_CLOSED";
        } else if (now.after(getOLCIOpenDate()) && now.before(getSegmentDate())) {
            rc = "OLCI_OPEN";
        }
        
        return rc;
    }
    
    /**
     * Return the date that the segment departs.
     * 
     * @return
     */
    private Date getSegmentDate() {
        // The offset is joined straight onto the time for the Z pattern, for example "2014-03-01
        // 09:30+0100". This gives an absolute instant, so the offset must be in +hhmm form.
        Date segDate = Utils.stringToDate(String.format("%s %s%s", departureDate, departureTime, departureGMTOffset), "yyyy-MM-dd HH:mmZ");
        return segDate;
    }
    
    /**
     * Return the date/time OLCI will become available.
     * 
     * @return - 24 hours before departure
     */
    public Date getOLCIOpenDate() {
        Calendar tmp = Utils.getCalendar();
        tmp.setTime(getSegmentDate());
        // For example, a departure at 09:30 on 1 Mar gives an open time of 09:30 on 28 Feb.
        tmp.add(Calendar.HOUR, -24);
        Date getOLCIOpenDate = tmp.getTime();
        
        return getOLCIOpenDate;
    }
    
    /**
     * @return - True if online check open
     */
    public boolean isOLCIOpen() {
        return getOLCIStatus().equalsIgnoreCase("OLCI_OPEN");
    }
    
    /**
     * Return the filename a flight segment data will be stored in.
     * The filename will be:
     *   seg_[CARRIER_CODE][FLIGHT_NUMBER]_[DEPARTURE_AIRPORT_CODE]_[DEPARTURE_DATE]_[BOOKING_REF].dat
     */
    public String dataFileName() {
    	// Carrier and flight number are joined with no separator, for example
    	// "seg_BA0123_LHR_2014-03-01_ABC123.dat". Any null field appears as "null" in the name.
    	String formatString="seg_%s%s_%s_%s_%s.dat";
    	
    	String filename=String.format(formatString,carrierCode, flightNumber, departureAirportCode,departureDate,associatedBookingRef );
    	
        return filename;
    }
    
    /**
     * Return true if there is a boarding pass for this segment.
     * 
     * @return
     */
    public boolean hasBoardingPass() {
        // An empty barcode string counts as no boarding pass.
        return olciDetails != null
                && olciDetails.barcodeImage != null
                && !olciDetails.barcodeImage.equals("");
    }
    
    /**
     * Load this flight segment and any associated boarding pass
     * from persistent storage.
     * 
     * This will also setup the olci details (if available)
     * 
     * @param ctx
     */
    public boolean load(Context ctx) {
        boolean ok = false;
        
        
        // first get the flight details (if available)
        String filename = dataFileName();
        Utils.LoggedInState state = Utils.getLogonState();

        ok = load(ctx, state, filename);    
        
        return ok;
    }
    
    /**
     * Load the reported flight details from the encrypted data file in the user's folder.
     * Returns false only if the data file does not exist.
     */
    private boolean load (Context ctx, Utils.LoggedInState state, String filename) {
    	String segmentDetails [] = null;
    	
    	BookingManager bookingManager = BookingManager.getInstance();
    	
    	FileInputStream fis = null;
    	try {
    		File path=null;
			// The folder comes from the logon state: the username when fully logged in, or the
			// booking reference for a single-booking login. save uses the same rule, so both reach
			// the same file.
			if(state.equals(Utils.LoggedInState.LOGGED_IN)){
			path = new File(Utils.dataFileFolder, bookingManager.getLoginDetails().getDataFolderName(bookingManager.username)); 
			}
			else if(state.equals(Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN)){
			path = new File(Utils.dataFileFolder, bookingManager.getLoginDetails().getDataFolderName(bookingManager.bookingReference));
			}
    	
            // mkdir creates only the last level, so Utils.dataFileFolder must already exist.
            if (! path.exists()) {
                    path.mkdir();
            }
			
            File dataFile = new File(path, filename);
            
            if (!dataFile.exists()) {
                return false;
            }
            fis = new FileInputStream(dataFile);
            					
			if (dataFile.exists()) {
				BufferedReader br = new BufferedReader(new InputStreamReader(fis));
				StringBuffer resp = new StringBuffer("");
				String line = "";

				// readLine drops line endings. Each line is rejoined with the platform separator
				// before decryption.
				while ((line = br.readLine()) != null) {
					resp.append(line);
					resp.append(System.getProperty("line.separator"));
				}
				String cleartext = EncrypterDecrypter.decrypt("<ENCRYPTION_KEY>", resp.toString()); 
				System.out.println("decoded baording passs....."+cleartext);
				// The fields are '#'-separated in the order save writes them: departure date, time
				// and status; arrival date, time and status; last refreshed time; on-time
				// indicator.
				segmentDetails = cleartext.split("#", -1);
				System.out.println("Response from boarding pass....."+segmentDetails.length);
			}
		} catch (Exception ex) {
		    // on a read error still set up the olci details below
		}
		finally {
		    // close the file
		    try { fis.close(); } catch (Exception ex2) { }
		}
		if (segmentDetails != null && segmentDetails.length > 1) {
		    reportedDepartureDate = segmentDetails[0];
		    reportedDepartureTime = segmentDetails[1];
			reportedDepartureStatus = segmentDetails[2];
			reportedArrivalDate = segmentDetails[3];
			reportedArrivalTime = segmentDetails[4];
			reportedArrivalStatus = segmentDetails[5];
			lastRefreshedTime = segmentDetails[6];
			   // Gate details are not stored in the file and are reset to empty on every load.
			   gateNumber = "";
			   gateStatus = "";
			onTimeIndicator = segmentDetails[7];
		}
		
		// now setup the olci details
		// copy needed details from the flight segment
		olciDetails = new OLCIStatusDetails();
		olciDetails.operatingCarrierCode = carrierCode;
		olciDetails.operatingFlightNumber = flightNumber;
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
    
    /**
     * Saves the reported departure and arrival details, encrypted, and any boarding pass
     */
    public void save(Context ctx) {
    	 FileOutputStream fos = null;
		  StringBuffer segmentDetails = new StringBuffer("");
		  Utils.LoggedInState state = Utils.getLogonState();
		  
		  BookingManager bookingManager = BookingManager.getInstance();
		  
		  Log.i("save method", "inside save...");
		  if (reportedDepartureDate != null) {
			  Log.i("save method", "inside save...");
		      segmentDetails.append(reportedDepartureDate).append("#");
		      segmentDetails.append(reportedDepartureTime).append("#");
		      segmentDetails.append(reportedDepartureStatus).append("#");
		      segmentDetails.append(reportedArrivalDate).append("#");
		      segmentDetails.append(reportedArrivalTime).append("#");
		      segmentDetails.append(reportedArrivalStatus).append("#");
		      segmentDetails.append(lastRefreshedTime).append("#");
		      segmentDetails.append(onTimeIndicator);
		    }
		    
		    String file = dataFileName();
		    
		    File path=null;

            if (state.equals(Utils.LoggedInState.LOGGED_IN)) {
              path = new File(Utils.dataFileFolder, bookingManager.getLoginDetails().getDataFolderName(bookingManager.username));
            } else if (state.equals(Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN)) {
              path = new File(Utils.dataFileFolder, bookingManager.getLoginDetails().getDataFolderName(bookingManager.bookingReference));
            }

            if (!path.exists()) {
              path.mkdir();
            }

            File dataFile = new File(path, file);

            try {
              fos = new FileOutputStream(dataFile);
              PrintWriter pw = new PrintWriter(fos);
              String crypto = null;
              try {
                crypto = EncrypterDecrypter.encrypt("<ENCRYPTION_KEY>", segmentDetails.toString());
              } catch (Exception eex) {
                eex.printStackTrace();
              }

              pw.write(crypto);
              pw.flush();

              pw.close();
            } catch (FileNotFoundException e) {
              Log.e("FlightSegment", "Couldn't save segment - " + e);
            } finally {
              // close the stream
              try {
                fos.close();

              } catch (Exception iex1) {
              }
            }
		    // A boarding pass is stored only for a checked-in segment with a non-empty barcode.
		    // The segment details are copied in before saving.
		    if (olciDetails != null
		            && olciDetails.isCheckedIn
		            && olciDetails.barcodeImage != null
		            && !olciDetails.barcodeImage.equals("")) {
		        olciDetails.copyFromMyFlightSegmentDetails(this);
		        olciDetails.save(ctx);
		    }
    }

    
    public boolean isWithinAutorefreshWindow() {
        // returns true if the refresh is set to occur T - 8 days
        boolean isWithinWindow = false;
        
        Date now = Utils.today();
        Calendar tmp = Utils.getCalendar();
        tmp.setTime(getSegmentDate());
        // For example, a departure at 09:30 on 10 Mar opens the window at 09:30 on 2 Mar. The
        // window stays open until departure.
        tmp.add(Calendar.DAY_OF_MONTH, -8);
        Date getAutorefreshStartDate = tmp.getTime();
        if (now.after(getAutorefreshStartDate) && now.before(getSegmentDate())) {
            isWithinWindow = true;
        }
        
        return isWithinWindow;
    }
}
