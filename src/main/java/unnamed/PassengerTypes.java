package unnamed;

import com.ba.mobile.connect.json.nfs.PassengerTypeTicketValue;

import java.util.List;

/**
 * The ticket value of each passenger type in a priced booking.
 */
public class PassengerTypes {

    protected List<PassengerTypeTicketValue> ticketValue;

    public List<PassengerTypeTicketValue> getTicketValue() {
        return ticketValue;
    }
}
