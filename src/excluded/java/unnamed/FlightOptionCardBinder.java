/*
 * Assigns the given calendar listener directly to the card's handler field.
 */
package unnamed;

import com.ba.mobile.selling.availability.ui.view.FlightOptionCard;

public final class FlightOptionCardBinder {

    public static void setCardHandler(FlightOptionCard view, CalendarListener handler) {
        view.handler = handler;
    }
}
