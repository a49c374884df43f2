/*
 * Keeps the last criteria of three searches (route, flight status and airport status) as simple
 * preference values under fixed keys. Airports are stored as codes and looked up again in the
 * airport database on read. Dates are stored as Calendar epoch milliseconds and rebuilt as
 * CalendarDay values with a time or full-date format. Most getters catch any exception, log it and
 * return null, so callers must handle null; the departure flags default to true.
 */
package unnamed;

import com.ba.mobile.common.model.shared.Airport;

import java.util.Objects;

public class RtadPrefs
{
    // Route flight search criteria
    public static String routeFromKey = "RTAD_ROUTE_FROM_KEY";
    public static String routeToKey = "RTAD_ROUTE_TO_KEY";
    public static String routeDate = "RTAD_ROUTE_DATE";
    public static String routeDeparture = "RTAD_ROUTE_DEPARTURE";

    // Flight Status search criteria
    public static String flightNumber = "RTAD_FLIGHT_NUMBER";
    public static String flightDate = "RTAD_FLIGHT_DATE";
    public static String flightDeparture = "RTAD_FLIGHT_DEPARTURE";

    // Airport status search criteria
    public static String lastAirport = "RTAD_LAST_AIRPORT";
    public static String airportFromTime = "RTAD_AIRPORT_FROM_TIME";
    public static String airportToTime = "RTAD_AIRPORT_TO_TIME";
    public static String airportDeparture = "RTAD_AIRPORT_DEPARTURE";

    
    // last airport search
    public static Airport getLastAirport()
    {
    	try
    	{
	    	// A missing key returns null before any database lookup runs.
	    	String from = AppPreferences.getString(lastAirport, null);
	    	
	    	if (from != null)
	    	{
	    		return AirportDatabase.getInstance().getAirportByCode(from);
	    	}
    	}
    	catch (Exception e)
    	{
    		ErrorLogger.logException(e);
    	}
    	
    	return null;
    }
    
    
    // airport search from date
    public static CalendarDay getAirportFromTime()
    {
    	try
    	{
	    	// 0 is both the default and the value written to clear a date, so only positive values
	    	// count as set; a stored 0 or a negative value yields null.
	    	long isoTime = AppPreferences.getLong(airportFromTime, 0L);
	    	
	    	if (isoTime > 0)
	    	{
	    		// Airport bounds use the time format, while flight and route dates use the
	    		// full-date format.
	    		return new CalendarDay(isoTime, DateTimeUtils.timeFormat());
	    	}
    	}
    	catch (Exception e)
    	{
    		ErrorLogger.logException(e);
    	}
    	
    	return null;
    }


    // airport search to date
    public static CalendarDay getAirportToTime()
    {
        try
        {
	    	// Same rule as the from time: non-positive means unset.
	    	long isoTime = AppPreferences.getLong(airportToTime, 0L);
	    	
	    	if (isoTime > 0)
	    	{
	    		return new CalendarDay(isoTime, DateTimeUtils.timeFormat());
	    	}
        }
        catch (Exception e)
        {
        	ErrorLogger.logException(e);
        }

        return null;
    }


    // airport search criteria - departure?
    public static boolean isAirportDeparture()
    {
    	// Returns true when the key has never been stored.
    	return AppPreferences.getBoolean(airportDeparture, true);
    }


    // flight search date
    public static CalendarDay getFlightDate()
    {
    	try
    	{
	    	long isoTime = AppPreferences.getLong(flightDate, 0L);
	    	
	    	if (isoTime > 0)
	    	{
	    		// The stored milliseconds are rebuilt with the full-date format, matching
	    		// setFlightDate, which stores getTimeInMillis.
	    		return new CalendarDay(isoTime, DateTimeUtils.fullDateFormat());
	    	}
    	}
    	catch (Exception e)
    	{
    		ErrorLogger.logException(e);
    	}
    	
    	return null;
    }


    // flight search criteria - departure?
    public static boolean isFlightDeparture()
    {
    	// Returns true when the key has never been stored.
    	return AppPreferences.getBoolean(flightDeparture, true);
    }


    // flight search number
    public static String getFlightNumber()
    {
    	// Returns an empty string, not null, when the key is unset.
    	return AppPreferences.getString(flightNumber, "");
    }


    // flights search date
    public static CalendarDay getRouteDate()
    {
    	try
    	{
	    	long isoTime = AppPreferences.getLong(routeDate, 0L);
	    	
	    	if (isoTime > 0)
	    	{
	    		return new CalendarDay(isoTime, DateTimeUtils.fullDateFormat());
	    	}
    	}
    	catch (Exception e)
    	{
    		ErrorLogger.logException(e);
    	}
    	
    	return null;
    }


    // flights search criteria - departure?
    public static boolean isRouteDeparture()
    {
    	// Returns true when the key has never been stored.
    	return AppPreferences.getBoolean(routeDeparture, true);
    }


    // route search start 
    public static Airport getRouteFromAirport()
    {
    	try
    	{
	    	// This getter uses an empty-string default and treats an empty string as unset, which
	    	// matches setRouteFromAirport storing an empty string for null.
	    	String from = AppPreferences.getString(routeFromKey, "");
	    	
	    	if (!Objects.equals(from, ""))
	    	{
	    		return AirportDatabase.getInstance().getAirportByCode(from);
	    	}
    	}
    	catch (Exception e)
    	{
    		ErrorLogger.logException(e);
    	}
    	
    	return null;
    }
    

    // route search end
    public static Airport getRouteToAirport()
    {
    	try
    	{
	    	// A missing key returns null before any database lookup runs.
	    	String to = AppPreferences.getString(routeToKey, null);
	    	
	    	if (to != null)
	    	{
	    		return AirportDatabase.getInstance().getAirportByCode(to);
	    	}
    	}
    	catch (Exception e)
    	{
    		ErrorLogger.logException(e);
    	}
    	
    	return null;
    }
    
    
    // set last used airport
    public static void setLastAirport(Airport value)
    {
    	try
    	{
	    	// A null airport is stored as an empty string; the key is not removed.
	    	if (value != null)
	    	{
	    		AppPreferences.putString(lastAirport, value.getAirportCode());
	    	}
	    	else
	    	{
	    		AppPreferences.putString(lastAirport, "");
	    	}
    	}
    	catch (Exception e)
    	{
    		ErrorLogger.logException(e);
    	}
    }


    // set airport search from date
    public static void setAirportFromTime(CalendarDay value)
    {
        // A null value or a null calendar leaves the previously stored time unchanged; this setter
        // has no clearing path, unlike setFlightDate and setRouteDate.
        if (value != null && value.getCalendar() != null)
        {
            AppPreferences.putLong(airportFromTime, value.getCalendar().getTimeInMillis());
        }
    }


    // set airport search to date
    public static void setAirportToTime(CalendarDay value)
    {
        // A null value or a null calendar leaves the stored time unchanged.
        if (value != null && value.getCalendar() != null)
        {
            AppPreferences.putLong(airportToTime, value.getCalendar().getTimeInMillis());
        }
    }


    // set airport search criteria - departure?
    public static void setAirportDeparture(boolean value)
    {
    	AppPreferences.putBoolean(airportDeparture, value);
    }


    // set flight search date
    public static void setFlightDate(CalendarDay value)
    {
        if (value != null && value.getCalendar() != null)
        {
            AppPreferences.putLong(flightDate, value.getCalendar().getTimeInMillis());
        }
        else
        {
            // Writing 0 clears the date, because getFlightDate treats non-positive values as
            // unset.
            AppPreferences.putLong(flightDate, 0L);
        }
    }


    // set flight search criteria - departure?
    public static void setFlightDeparture(boolean value)
    {
    	AppPreferences.putBoolean(flightDeparture, value);
    }


    // set flight search number
    public static void setFlightNumber(String value)
    {
    	// The value goes to the preference store as given, including null.
    	AppPreferences.putString(flightNumber, value);
    }


    // set flights search date
    public static void setRouteDate(CalendarDay value)
    {
        if (value != null && value.getCalendar() != null)
        {
            AppPreferences.putLong(routeDate, value.getCalendar().getTimeInMillis());
        }
        else
        {
            // Writing 0 clears the date, matching the positive check in getRouteDate.
            AppPreferences.putLong(routeDate, 0L);
        }
    }


    // set flights search criteria - departure?
    public static void setRouteDeparture(boolean value)
    {
    	AppPreferences.putBoolean(routeDeparture, value);
    }


    // set route search start
    public static void setRouteFromAirport(Airport airport)
    {
    	try
    	{
            if (airport != null)
            {
                AppPreferences.putString(routeFromKey, airport.getAirportCode());
            }
            else
            {
                // An empty string marks the route start as cleared, and getRouteFromAirport reads
                // it as unset.
                AppPreferences.putString(routeFromKey, "");
            }
    	}
    	catch (Exception e)
    	{
    		// Any exception while storing is logged and swallowed, so the caller gets no signal of
    		// the failure.
    		ErrorLogger.logException(e);
    	}
    }


    // set route search end
    public static void setRouteToAirport(Airport airport)
    {
    	try
    	{
            if (airport != null)
            {
                AppPreferences.putString(routeToKey, airport.getAirportCode());
            }
            else
            {
                AppPreferences.putString(routeToKey, "");
            }
    	}
    	catch (Exception e)
    	{
    		// Any exception while storing is logged and swallowed, so the caller gets no signal of
    		// the failure.
    		ErrorLogger.logException(e);
    	}
    }
}
