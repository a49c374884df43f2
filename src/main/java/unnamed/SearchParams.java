/*
 * Holds the inputs of a flight search: route, dates, passenger counts by type, cabin, fare type,
 * non-stop flag and, in one form, currency. Three constructors fill it from Airport objects, from
 * Calendar dates converted by CalendarUtilsKt, or from airport codes looked up in AirportDatabase.
 * The name getters prefer the Airport object's code and otherwise fall back to the stored code or
 * a name lookup in the database.
 */
package unnamed;

import android.text.TextUtils;

import com.ba.mobile.common.model.shared.Airport;

import java.util.Calendar;

public class SearchParams {
    public CabinClass2 cabin;
    public CalendarDay departureDate;
    public String destinationCode;
    public final boolean nonStop;
    public String originCode;
    public Airport origin;
    public Airport destination;
    public CalendarDay returnDate;
    public int adultCount;
    public int childCount;
    public int infantCount;
    public int youthCount;
    public TicketType fareType;
    public String currency;

    /**
     * The cabin is stored as the instance that CabinClass2.getByCabinCode returns for the given
     * cabin's code, so cabin must be non-null; originCode and destinationCode stay null in this
     * form.
     */
    public SearchParams(Airport origin, Airport destination, CalendarDay departureDate, CalendarDay returnDate, int adultCount, int childCount, int infantCount, int youthCount, boolean onStop, CabinClass2 cabin, TicketType fareType) {
        this.origin = origin;
        this.destination = destination;
        this.departureDate = departureDate;
        this.returnDate = returnDate;
        this.adultCount = adultCount;
        this.childCount = childCount;
        this.infantCount = infantCount;
        this.youthCount = youthCount;
        this.nonStop = onStop;
        this.cabin = CabinClass2.getByCabinCode(cabin.getCabinCode());
        this.fareType = fareType;
    }

    public CabinClass2 getCabin() {
        return this.cabin;
    }

    public CalendarDay getDepartureDate() {
        return this.departureDate;
    }

    public String getCurrency() {
        return this.currency;
    }

    public Airport getOrigin() {
        return this.origin;
    }

    public String getOriginName() {
        Airport airport = this.origin;
        // With an Airport set this returns its code, not a name; the fall-back is reached only
        // when origin is null.
        return airport != null ? airport.getAirportCode() : getOriginNameOrCode();
    }

    /**
     * A non-empty originCode wins; otherwise origin must be non-null, since its code is read for
     * the name lookup.
     */
    public String getOriginNameOrCode() {
        if (!TextUtils.isEmpty(this.originCode)) {
            return this.originCode;
        }
        return AirportDatabase.getInstance().getAirportNameByCode(this.origin.getAirportCode());
    }

    public int getAdultCount() {
        return this.adultCount;
    }

    public int getInfantCount() {
        return this.infantCount;
    }

    public int getYouthCount() {
        return this.youthCount;
    }

    public int getChildCount() {
        return this.childCount;
    }

    /**
     * Sum of the four counts: 2 adults, 1 child, 1 infant and 0 youths give 4.
     */
    public int getTotalPassengers() {
        return getAdultCount() + getChildCount() + getInfantCount() + getYouthCount();
    }

    public CalendarDay getReturnDate() {
        return this.returnDate;
    }

    public TicketType getFareType() {
        return this.fareType;
    }

    public Airport getDestination() {
        return this.destination;
    }

    public String getDestinationName() {
        Airport airport = this.destination;
        return airport != null ? airport.getAirportCode() : getDestinationNameOrCode();
    }

    /**
     * Same rule as getOriginNameOrCode, applied to the destination.
     */
    public String getDestinationNameOrCode() {
        if (!TextUtils.isEmpty(this.destinationCode)) {
            return this.destinationCode;
        }
        return AirportDatabase.getInstance().getAirportNameByCode(this.destination.getAirportCode());
    }

    public boolean isNonStop() {
        return this.nonStop;
    }

    /**
     * Keeps the codes as given and also resolves them through AirportDatabase.findAirport, so the
     * name getters return the found airport's code whenever a lookup succeeds.
     */
    public SearchParams(CabinClass2 cabinClass, CalendarDay departureDay, String origin, boolean onStop, int adultCount, int childCount, int infantCount, int youthCount, CalendarDay returnDay, TicketType fareType, String destination, String currency) {
        this.cabin = CabinClass2.getByCabinCode(cabinClass.getCabinCode());
        this.departureDate = departureDay;
        this.originCode = origin;
        this.nonStop = onStop;
        this.adultCount = adultCount;
        this.childCount = childCount;
        this.infantCount = infantCount;
        this.youthCount = youthCount;
        this.returnDate = returnDay;
        this.fareType = fareType;
        this.destinationCode = destination;
        this.currency = currency;
        this.destination = AirportDatabase.getInstance().findAirport(destination);
        this.origin = AirportDatabase.getInstance().findAirport(origin);
    }

    /**
     * Delegates after converting both Calendar dates with CalendarUtilsKt.toTimeRange.
     */
    public SearchParams(Airport origin, Airport destination, Calendar departureDate, Calendar returnDate, int adultCount, int childCount, int infantCount, int youthCount, boolean onStop, CabinClass2 cabin, TicketType fareType) {
        this(origin, destination, CalendarUtilsKt.toTimeRange(departureDate), CalendarUtilsKt.toTimeRange(returnDate), adultCount, childCount, infantCount, youthCount, onStop, cabin, fareType);
    }
}
