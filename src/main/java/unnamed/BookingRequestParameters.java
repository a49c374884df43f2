package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The request parameters of the bookings service (ServerServiceEnum.GET_BOOKINGS, which requires
 * "username" and "password"): the signed-in member's login and password as the account holds them.
 */
public final class BookingRequestParameters {

    private BookingRequestParameters() {
    }

    public static Map<String, Object> getBookingsParameters() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("username", AccountSummary.getInstance().getUsername());
        parameters.put("password", AccountSummary.getInstance().getPassword());
        return parameters;
    }
}
