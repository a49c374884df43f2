package unnamed;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.enums.UrlEnum;

/**
 * The app's fixed contact settings, read from its resources.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig get() {
        return INSTANCE;
    }

    public String getCustomerServicePhone() {
        return ResourceStrings.getString(R.string.customer_service_phone);
    }

    /** The help page for baggage and bag tags. */
    public String getHelpUrl() {
        return UrlEnum.BAGGAGE_HELP.getTranslatedUrl();
    }

    /** The name of the environment the app talks to (the application's EnvironmentManager). */
    public String getEnvironment() {
        return BritishAirwaysApplication.getInstance().getEnvironmentManager().getEnvironmentName();
    }

    /** Scheme and host of the environment's services, as the application's EnvironmentManager gives it. */
    public String getBaseUrl() {
        return BritishAirwaysApplication.getInstance().getEnvironmentManager().getBaseUrl();
    }
}
