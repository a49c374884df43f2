/*
 * Callback interface with one method, onCardSelected, which receives a FlightOptionCard.
 */
package unnamed;

import com.ba.mobile.selling.availability.ui.view.FlightOptionCard;

public interface FlightOptionCardCallback {

    void onCardSelected(FlightOptionCard cardClicked);
}
