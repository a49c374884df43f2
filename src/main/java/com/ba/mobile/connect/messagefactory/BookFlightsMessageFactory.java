/*
 * Builds a web URL for a flight search rather than a SOAP message. It appends the route, passenger
 * counts, cabin code, dates, an optional lowest-price restriction and fixed tracking parameters to
 * the mobileBookFlight base taken from URLS. The string is only printed and returned; nothing is
 * sent here.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.URLS;
import com.ba.mobile.data.Utils;

public class BookFlightsMessageFactory {
        public static final int DEFAULT_TIMEOUT = 20;

        public static String createBookFlightsRequest(String fromAirport, String toAirport, String numAdults, String numChild, String numInfants,
                        String flightClass, String depDate, String retDate, boolean returnJourney,String ticketType) {

                // eId is appended directly, with no ? or &, so the query separator must come from
                // the base URL.
                StringBuffer sb = new StringBuffer(URLS.getUrl("mobileBookFlight"));
                sb.append("eId=111009");
                // Airport codes, counts and dates are appended exactly as given, with no URL
                // encoding.
                sb.append("&from=");
                sb.append(fromAirport);
                sb.append("&to="); 
                sb.append(toAirport);
                sb.append("&ad=");
                sb.append(numAdults);
                sb.append("&ch=");
                sb.append(numChild);
                sb.append("&inf=");
                sb.append(numInfants);

                // cabin= is always written. The display name is compared with each Cabins entry
                // and the matching code is appended; a name that matches none leaves the parameter
                // empty. flightClass must be non-null.
                sb.append("&cabin=");

                // Set flight class
                if (flightClass.equals(Utils.Cabins.ECONOMY.getCabinName())) {
                        sb.append(Utils.Cabins.ECONOMY.getCabinCode());
                } else if (flightClass.equals(Utils.Cabins.WTP.getCabinName())) {
                        sb.append(Utils.Cabins.WTP.getCabinCode());
                } else if (flightClass.equals(Utils.Cabins.BUSINESS.getCabinName())) {
                        sb.append(Utils.Cabins.BUSINESS.getCabinCode());
                } else if (flightClass.equals(Utils.Cabins.FIRST.getCabinName())) {
                        sb.append(Utils.Cabins.FIRST.getCabinCode());
                }

                sb.append("&depDate=");
                sb.append(depDate);

                // retDate is added only for return journeys; for one-way searches the argument is
                // ignored and may be null.
                if (returnJourney) {
                        sb.append("&retDate=");
                        sb.append(retDate);
                }
                // Only the exact text "Lowest Price" adds the LOWEST restriction; any other value
                // adds nothing. ticketType must be non-null.
                if(ticketType.equals("Lowest Price")){
                 sb.append("&restrictionType=LOWEST");	
                }

                sb.append("&utm_source=android&utm_medium=app&utm_campaign=planfragment");

                System.out.println(sb.toString());
                return sb.toString();

        }

}
