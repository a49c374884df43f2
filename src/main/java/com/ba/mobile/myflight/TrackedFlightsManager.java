/*
 * Keeps the single in-memory list of tracked flights, loading it from the favourites XML file in
 * the data folder when the instance is created and writing it back through saveFavourites. The
 * list is re-sorted by first-sector departure date after each add, each remove and each sorted
 * replace. Each such change sets dirty, and saveFavourites writes only when dirty is set.
 * Duplicates are kept out by containsIndex, both when loading and when adding.
 * getTrackedFlightsGroupedByDate splits the sorted list into runs of flights that share a
 * departure date.
 */
package com.ba.mobile.myflight;

import com.ba.mobile.Constants;
import com.ba.mobile.Utils;
import com.ba.mobile.rtad.Flight;
import com.ba.mobile.rtad.Sector;
import com.ba.mobile.rtad.XMLHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TrackedFlightsManager {

    /**
     * Orders flights by their first sectors through Sector.compareByDepartureDate, so every flight
     * compared must have at least one sector.
     */
    static final Comparator<Flight> FLIGHTS_BY_DEPARTURE_DATE =
    	new Comparator<Flight>() {
            @Override
            public int compare(Flight f1, Flight f2) {
            	Sector s1 = f1.sectors.get(0);
            	Sector s2 = f2.sectors.get(0);
                
            	return s1.compareByDepartureDate(s2);
            }
        };

    /**
     * Created eagerly when the class initialises, which runs loadTrackedFlights; it is declared
     * after the comparator so the comparator is already set when loading sorts the list.
     */
    private static TrackedFlightsManager instance = new TrackedFlightsManager();

    private ArrayList<Flight> trackedFlights;
    /**
     * Set by every change to the list and cleared after loading; saveFavourites writes only while
     * it is true.
     */
    private boolean dirty;

    private TrackedFlightsManager() {
    	trackedFlights = new ArrayList<Flight>();
    	dirty = false;
    	
    	loadTrackedFlights();
    }

    public static TrackedFlightsManager getInstance() {
        return instance;
    }

	/**
	 * A missing or unreadable file, or malformed XML, is caught and printed, leaving any flights
	 * added before the failure in the list. Lines are joined without separators before parsing.
	 */
	private void loadTrackedFlights() {

		BufferedReader reader = null;

		try {
			StringBuilder data = new StringBuilder();

			try {
				// Open the favourites file and read it, constructing an XML
				// string.
				File favFile = new File(Utils.dataFileFolder,
						Constants.FAVOURITES_FILE);

				reader = new BufferedReader(new FileReader(favFile));

				if (reader == null) {
					return;
				}

				String line;
				while ((line = reader.readLine()) != null) {
					data.append(line);
				}

				SAXParserFactory spf = SAXParserFactory.newInstance();
				spf.setNamespaceAware(true);
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// The favourites file needs no external entities.
				try {
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception ignored) {
				}
				XMLHandler myHandler = new XMLHandler(true);
				xr.setContentHandler(myHandler);

				xr.parse(new InputSource(new StringReader(data.toString())));

				// Once the parsing is complete, get the parsed data and add
				// each flight if not already tracked.
				ArrayList<Flight> tmp = myHandler.getParsedData();

				// addFlight drops duplicates but sets dirty, so dirty is cleared below because the
				// loaded list matches the file.
				for (Flight f : tmp) {
					addFlight(f);
				}

				// Make sure the favourites are sorted by departure date.
				Collections.sort(trackedFlights, FLIGHTS_BY_DEPARTURE_DATE);
				dirty = false;
			} catch (Exception ex) {
				ex.printStackTrace();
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
	
	/**
	 * Writes nothing unless dirty. The file holds a Favourites root element wrapping each flight's
	 * toXmlString output. File.mkdir creates only the last folder level, so the parent of
	 * Utils.dataFileFolder must exist. Write failures are printed and swallowed.
	 */
	public void saveFavourites() {
	
		PrintWriter writer = null;
		
		try {
			if (dirty) {
				// Make sure the favourites are sorted by departure date.
				Collections.sort(trackedFlights, FLIGHTS_BY_DEPARTURE_DATE);
				
				StringBuilder data = new StringBuilder();
				data.append("<Favourites>");
				
				for (Flight f : trackedFlights) {
					data.append(f.toXmlString());
				}
							
				data.append("</Favourites>");
					
				try {
					File f = new File(Utils.dataFileFolder,	Constants.FAVOURITES_FILE);
					
					if (!Utils.dataFileFolder.exists()) {
						Utils.dataFileFolder.mkdir();
					}
								
					writer = new PrintWriter(f);
					
					writer.write(data.toString());
					writer.flush();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Relies on the list being sorted, because only adjacent flights with equal dates share a
	 * group. The date is the first sector's reported departure date when present and non-empty,
	 * and its scheduled one otherwise. Example: dates D1, D1, D2 give two groups, the first
	 * holding two flights and the second holding one.
	 */
	public ArrayList<ArrayList<Flight>> getTrackedFlightsGroupedByDate() {
		ArrayList<ArrayList<Flight>> ret = new ArrayList<ArrayList<Flight>>();
		ArrayList<Flight> curr = null;
		String currDate = ""; // scheduledDepDate
			
		int count = trackedFlights.size();
		
		for (int pos = 0; pos < count; pos++) {
			Flight flt = trackedFlights.get(pos);
			Sector s = flt.sectors.get(0);
			String date = s.scheduledDepDate;
			
			//if we had previously loaded the reportedDepDate replace scheduledDepDate with that one
			if (s.reportedDepDate != null && !s.reportedDepDate.equals("")) {
				date = s.reportedDepDate;
			}
			
			if (!currDate.equals(date)) {
				currDate = date;
				curr = new ArrayList<Flight>();
				ret.add(curr);
			}
			
			
			//make sure that something weird that might have happened with the date won't bubble up as an exception
			if (curr != null) { 
				curr.add(flt);
			} 
		}

		return ret;
	}
	
	/**
	 * Returns the internal list itself, so changes made through it skip both the sort and the
	 * dirty flag.
	 */
	public ArrayList<Flight> getTrackedFlightsList(){
		return trackedFlights;
	}
	
	/**
	 * Returns true only when f was not already tracked; the list is re-sorted after each add.
	 */
	public boolean addFlight(Flight f) {
		// Check if the flight exists already and if not add it.
		boolean toRet = false;
		
		if (!contains(f)) {
			trackedFlights.add(f);
			Collections.sort(trackedFlights, FLIGHTS_BY_DEPARTURE_DATE);
			dirty = true;
			toRet = true;
		}
		
		return toRet;
	}
	
	public void removeAllFavourites() {
		trackedFlights.clear();
		dirty = true;
	}
	
	/**
	 * index must be in range, or ArrayList throws IndexOutOfBoundsException.
	 */
	public void removeFlightAtIndex(int index) {
		trackedFlights.remove(index);
		Collections.sort(trackedFlights, FLIGHTS_BY_DEPARTURE_DATE);
		dirty = true;
	}
	
	public void removeFlight(Flight f) {
		int index = containsIndex(f);

		if (index != -1) {
			removeFlightAtIndex(index);
		}
	}

	public void replaceFavouriteAtIndex(int index, Flight f) {
		replaceFavouriteAtIndex(index, f, true);
	}

	/**
	 * Inserts f at index, then removes the element pushed to index+1, which is the old entry.
	 * Example: with size 3 and index 1, the old entry sits at position 2 after the insert and is
	 * removed, bringing the size back to 3. With index equal to the size, f is appended and
	 * nothing is removed. Passing sort as false keeps f at index.
	 */
	public void replaceFavouriteAtIndex(int index, Flight f, boolean sort) {
		trackedFlights.add(index, f);
		
		if (index+1 < trackedFlights.size()) {
			trackedFlights.remove(index+1);
		}
		
		if (sort) {
			Collections.sort(trackedFlights, FLIGHTS_BY_DEPARTURE_DATE);
		}
		
		dirty = true;
	}

	public int getCount() {
		return trackedFlights.size();
	}
	
	public Flight getFavouriteAtIndex(int index) {
		return trackedFlights.get(index);
	}
	
	public boolean contains(Flight flt) {
		int index = containsIndex(flt);
		
		return (index != -1);
	}
		
	/**
	 * Returns the position of the first tracked flight that matches, or -1 if none does. index is
	 * set as soon as any sector pair matches, and the scan stops after that flight. Fields are
	 * read with equals on the tracked flight, so its flight number and sector date-times must be
	 * non-null.
	 */
	public int containsIndex(Flight flt) {
		// A flight counts as already tracked when the flight number and the
		// number of sectors are equal and a sector at the same position has
		// the same scheduled departure and arrival date/times.
		boolean common = false;
		int index = -1;
		int lcv = -1;
		
		for (Flight f : trackedFlights) {
			lcv++;
			common = false;
			
			if (f.flightNumber.equals(flt.flightNumber)
					&& f.sectors.size() == flt.sectors.size()) {
				for (int i = 0; i < f.sectors.size(); i++) {
					Sector s1 = f.sectors.get(i);
					Sector s2 = flt.sectors.get(i);

					if (s1.scheduledDepDateTime.equals(s2.scheduledDepDateTime)
							&& s1.scheduledArrDateTime.equals(s2.scheduledArrDateTime)) {
						common = true;
						index = lcv;
					}
				}
			}

			if (common) {
				break;
			}
		}

		return index;
	}	
}
