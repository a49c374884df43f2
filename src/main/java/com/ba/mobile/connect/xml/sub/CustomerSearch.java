/*
 * Maps one saved search, sent as a list of name/value Parameter elements, onto a Search. toSearch
 * walks the parameters and matches each name, ignoring case, against the constant names at the end
 * of the class. It then calls the matching Search setter with the raw string value. Every value,
 * including passenger counts and dates, is stored as text, and parsing happens where the Search is
 * later used.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import unnamed.Logger;
import unnamed.Search;

@Root(name = "CustomerSearch", strict = false)
public class CustomerSearch
{
    /**
     * Optional, so it can be null. toSearch then hits a NullPointerException, which the catch
     * logs, and returns an empty Search.
     */
    @ElementList(required = false, inline = true, name = "Parameter")
    protected List<CustomerSearchParameter> parameter;

    public Search toSearch()
    {
        Search search = new Search();

        // Any exception, such as from a parameter with a null name, is logged and ends the loop.
        // The Search returned then keeps only the values set before the failing parameter.
        try
        {
            // Names that match no constant are ignored. When a name repeats, the later value
            // overwrites the earlier one because each branch just calls a setter. For example, a
            // parameter named NUMBEROFADULT with value 2 matches NUMBER_OF_ADULT and sets adults
            // to the string 2.
            for (CustomerSearchParameter param : parameter)
            {
                if (param.getName().equalsIgnoreCase(DEPARTURE_AIRPORT_CODE))
                {
                    search.setDepartureAirport(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(NUMBER_OF_CHILD))
                {
                    search.setChildren(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(FIXED_DATE_INDICATOR))
                {
                    search.setFixedDate(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(DEPARTURE_LOC_NAME))
                {
                    search.setDepartureLocationName(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(LAST_UPDATE_TIME))
                {
                    search.setLastUpdateTime(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(SEARCH_ID))
                {
                    search.setSearchId(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(DEPARTURE_DATE))
                {
                    search.setDepartureDate(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(RETURN_DATE))
                {
                    search.setReturnDate(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(NUMBER_OF_INFANT))
                {
                    search.setInfants(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(URL))
                {
                    search.setUrl(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(ARRIVAL_LOC_NAME))
                {
                    search.setArrivalLocationName(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(SEARCH_TYPE))
                {
                    search.setSearchType(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(TICKET_TYPE))
                {
                    search.setTicketType(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(UCI))
                {
                    search.setUci(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(ARRIVAL_AIRPORT_CODE))
                {
                    search.setArrivalAirport(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(NUMBER_OF_ADULT))
                {
                    search.setAdults(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(CABIN_CODE))
                {
                    search.setCabinCode(param.getValue());
                }
                else if (param.getName().equalsIgnoreCase(NUMBER_OF_YOUNG_ADULT))
                {
                    search.setYoungAdults(param.getValue());
                }
            }
        }
        catch (Exception e)
        {
            Logger.e(e);
        }

        // A new Search is returned even when no parameter matched, so this method never returns
        // null.
        return search;
    }

    /**
     * Parameter names as the reply sends them. Matching ignores case but otherwise needs these
     * exact spellings, so a key sent with any other spelling leaves that field unset.
     */
    private static final String DEPARTURE_AIRPORT_CODE = "departureCityOrAirportCode";
    private static final String NUMBER_OF_CHILD = "numberOfChild";
    private static final String FIXED_DATE_INDICATOR = "fixedDateIndicator";
    private static final String DEPARTURE_LOC_NAME = "departureLocationName";
    private static final String LAST_UPDATE_TIME = "lastUpdateTime";
    private static final String SEARCH_ID = "searchID";
    private static final String DEPARTURE_DATE = "depatureDate";
    private static final String RETURN_DATE = "returnDate";
    private static final String NUMBER_OF_INFANT = "numberOfInfant";
    private static final String URL = "url";
    private static final String ARRIVAL_LOC_NAME = "arrivalLocationName";
    private static final String SEARCH_TYPE = "SearchType";
    private static final String TICKET_TYPE = "ticketType";
    private static final String UCI = "uci";
    private static final String ARRIVAL_AIRPORT_CODE = "arrivalCityOrAirportCode";
    private static final String NUMBER_OF_ADULT = "numberOfAdult";
    private static final String CABIN_CODE = "cabinCode";
    private static final String NUMBER_OF_YOUNG_ADULT = "numberOfYoungAdult";
}
