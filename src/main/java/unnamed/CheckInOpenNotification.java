/*
 * Extends the base notification data with the flight number and destination city, fixing the
 * notification type to CHECKIN_OPEN.
 */
package unnamed;

import com.ba.mobile.enums.LocalNotificationTypeEnum;

/**
 * A stored CHECKIN_OPEN notification with the flight and destination its message names.
 */
public class CheckInOpenNotification extends LocalNotificationData {
    public String flightNumber;
    public String destinationCity;

    public CheckInOpenNotification(String flightNumber, String destinationCity, int id, long time) {
        // The base constructor takes time first and id second, the reverse of this constructor's
        // parameter order.
        super(time, id, LocalNotificationTypeEnum.CHECKIN_OPEN);
        this.flightNumber = flightNumber;
        this.destinationCity = destinationCity;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getDestinationCity() {
        return destinationCity;
    }
}
