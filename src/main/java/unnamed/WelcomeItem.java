package unnamed;

import com.ba.mobile.R;

/**
 * The entertainment home's welcome: the route of the flight, and the label of the button that
 * puts the welcome away.
 */
public class WelcomeItem {

    private final String departureCity;
    private final String arrivalCity;
    private final String okLabel;

    public WelcomeItem(String departureCity, String arrivalCity, String okLabel) {
        this.departureCity = departureCity;
        this.arrivalCity = arrivalCity;
        this.okLabel = okLabel;
    }

    public String getMessage() {
        return ResourceStrings.getString(R.string.ife_welcome, departureCity, arrivalCity);
    }

    public String getOkLabel() {
        return okLabel;
    }
}
