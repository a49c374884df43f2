/*
 * Holds the user's tracked flights in memory, loads them once from an XML file in the data folder
 * when the singleton is first created, and writes them back in saveFavourites only after a change
 * has set the dirty flag. The mutators keep the list ordered by first-sector departure date, and
 * addFlight drops any flight that containsIndex already finds. getTrackedFlightsGroupedByDate
 * relies on that order to split the list into runs of equal date. Changes reach the file only when
 * a caller invokes saveFavourites.
 */
package com.ba.mobile.manager;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.xmlhandler.XMLHandler;
import com.ba.mobile.data.Constants;
import com.ba.mobile.data.Utils;
import com.ba.mobile.model.Flight;
import com.ba.mobile.model.Sector;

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
     * Compares flights by their first sector only, so a flight with an empty sectors list makes
     * get(0) throw during any sort.
     */
    static final Comparator<Flight> FLIGHTS_BY_DEPARTURE_DATE = new Comparator<Flight>() {
        public int compare(Flight f1, Flight f2) {
            Sector s1 = f1.sectors.get(0);
            Sector s2 = f2.sectors.get(0);
            return s1.compareByDepartureDate(s2);
        }
    };

    /**
     * Built eagerly when the class loads, so the file read in the constructor happens on whichever
     * thread first touches the class.
     */
    private static TrackedFlightsManager instance = new TrackedFlightsManager();
    private ArrayList<Flight> trackedFlights = new ArrayList<Flight>();
    /**
     * Set by each mutator and cleared only at the end of a successful load; saveFavourites writes
     * nothing while it is false and does not reset it, so once set each later save rewrites the
     * file.
     */
    private boolean dirty = false;
    
    private TrackedFlightsManager() {
        loadTrackedFlights();
    }
    
    public static TrackedFlightsManager getInstance() {
        return instance;
    }
    
    /**
     * Lines are joined without their line breaks before parsing. Flights go through addFlight, so
     * duplicates inside the file are dropped. An exception from reading or parsing is logged and
     * leaves any flights added before it in the list, with dirty still true.
     */
    private void loadTrackedFlights() {
        BufferedReader br = null;
        try {
            StringBuilder data = new StringBuilder();
            String line = null;

            File favFile = new File(Utils.dataFileFolder, Constants.FAVOURITES_FILE);
            // No file yet simply means no tracked flights, not an error.
            if (!favFile.exists()) {
                return;
            }
            br = new BufferedReader(new FileReader(favFile));
            if (br == null) {
                return;
            }
            while ((line = br.readLine()) != null) {
                data.append(line);
            }
            
            // Create a new XML parser
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();

            // Do not resolve external entities, where the parser supports it
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ex) {
                
            }
            
            // Set the ContentHandler of the XMLReader
            XMLHandler myHandler = new XMLHandler(true);
            xr.setContentHandler(myHandler);
            
            // Parse the xml file
            xr.parse(new InputSource(new StringReader(data.toString())));
            ArrayList<Flight> tmp = myHandler.getParsedData();
            for (Flight f : tmp) {
                addFlight(f);
            }
            Collections.sort(trackedFlights, FLIGHTS_BY_DEPARTURE_DATE);
            // The list now matches the file, so the dirty flag raised by the addFlight calls above
            // must not cause a rewrite.
            dirty = false;
        } catch (Exception ex) {
            GoogleAnalyticsHelper.logException(ex, true);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception ex) {
                    
                }
            }
        }
    }
    
    /**
     * Builds a Favourites root holding each flight's toXmlString in sorted order and overwrites
     * the whole file; mkdir creates only the last folder level.
     */
    public void saveFavourites() {
        PrintWriter pw = null;
        
        try {
            if (dirty) {
                Collections.sort(trackedFlights, FLIGHTS_BY_DEPARTURE_DATE);
                StringBuilder data = new StringBuilder();
                data.append("<Favourites>");
                for (Flight f : trackedFlights) {
                    String flightData = f.toXmlString();
                    data.append(flightData);
                }
                data.append("</Favourites>");
                File f = new File(Utils.dataFileFolder, Constants.FAVOURITES_FILE);
                
                if (! Utils.dataFileFolder.exists())
                {
                	Utils.dataFileFolder.mkdir();
                }
                
                pw = new PrintWriter(f);
                pw.write(data.toString());
                // PrintWriter reports write errors through checkError instead of throwing, so
                // failures after the file is opened are not logged here; the second close in
                // finally has no effect.
                pw.flush();
                pw.close();
            }
        } catch (Exception ex) {
            GoogleAnalyticsHelper.logException(ex, true);
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }
    
    /**
     * Opens a new group whenever a flight's date string differs from the previous one, using
     * reportedDepDate when it is non-empty and scheduledDepDate otherwise. For dates A, A, B the
     * result is [[f1, f2], [f3]]. Equal dates merge only when adjacent, which the sorted order
     * provides. On an exception the groups built so far are returned.
     */
    public ArrayList<ArrayList<Flight>> getTrackedFlightsGroupedByDate() {
        ArrayList<ArrayList<Flight>> ret = new ArrayList<ArrayList<Flight>>();
        String currDate = "";
        ArrayList<Flight> curr = null;
        
        try {
            int count = trackedFlights.size();
            
            for (int i = 0; i < count; i++) {
                Flight flt = trackedFlights.get(i);
                Sector s = flt.sectors.get(0);
                String date = s.scheduledDepDate;
                if (s.reportedDepDate != null && !s.reportedDepDate.equals("")) {
                    date = s.reportedDepDate;
                }

                // currDate starts as "", so flights at the start whose date is also "" open no
                // group; curr is still null for them and the check below skips them.
                if (! currDate.equals(date)) {
                    curr = new ArrayList<Flight>();
                    currDate = date;
                    ret.add(curr);
                }
                
                if (curr != null) {
                    curr.add(flt);
                }
            }
        } catch (Exception ex) {
            GoogleAnalyticsHelper.logException(ex, true);
        }
        
        return ret;
    }
    
    /**
     * Hands out the live list, so changes made through it skip sorting and leave the dirty flag
     * unchanged.
     */
    public ArrayList<Flight> getTrackedFlightsList() {
        return trackedFlights;
    }
    
    /**
     * Returns true only for a flight not already present; a duplicate leaves both the list and the
     * dirty flag unchanged.
     */
    public boolean addFlight(Flight f) {
        boolean ret = false;
                
        if (! contains(f)) {
            ret = true;
            trackedFlights.add(f); 
            
            Collections.sort(trackedFlights, FLIGHTS_BY_DEPARTURE_DATE);
            dirty = true;
        }
        
        return ret;
    }
    
    public void removeAllFavourites() {
        trackedFlights.clear();
        dirty = true;
    }
    
    /**
     * An index outside the list throws IndexOutOfBoundsException to the caller.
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
        this.replaceFavouriteAtIndex(index, f, true);
    }
    
    /**
     * Inserts f, then removes the element it pushed to index + 1. For [a, b, c] with index 1 this
     * gives [a, f, b, c], then [a, f, c]. With index equal to the size, f is appended and nothing
     * is removed. With sort false the list can stay out of date order, which splits the date
     * groups until the next sort.
     */
    public void replaceFavouriteAtIndex(int index, Flight f, boolean sort) {
        trackedFlights.add(index, f); 
        
        if (index + 1 < trackedFlights.size()) {
            trackedFlights.remove(index + 1);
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
        int pos = this.containsIndex(flt);
        return (pos != -1);
    }
    
    /**
     * A candidate must share the flight number and the sector count. A single sector at the same
     * position with equal scheduled departure and arrival times is enough to match, and the first
     * matching flight wins. Returns -1 when nothing matches; a null field throws, and the
     * exception is logged with the index found so far returned.
     */
    public int containsIndex(Flight flt) {
        boolean valid = false;
        int index = -1;
        
        try {
        // check if the flt already exists in the favourites
            int pos = -1;
            for (Flight f : trackedFlights) {
                pos++;
                
                if (    f.flightNumber.equals(flt.flightNumber) &&
                        f.sectors.size() == flt.sectors.size()) {

                    for (int ii = 0; ii < f.sectors.size(); ii++) {
                        Sector s1 = f.sectors.get(ii);
                        Sector s2 = flt.sectors.get(ii);
                        
                        if (s1.scheduledDepDateTime.equals(s2.scheduledDepDateTime) &&
                                s1.scheduledArrDateTime.equals(s2.scheduledArrDateTime)) {
                            valid = true;
                            index = pos;
                        }
                    }
                    
                    if (valid) {
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            GoogleAnalyticsHelper.logException(ex, true);
        }
        
        return index;
    }
}
