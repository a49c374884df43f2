package unnamed;

import android.app.Activity;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.activity.launch.landingstrip.LandingStripActivity;

/**
 * Hands the older activities that inject themselves the objects of the application component.
 */
public final class ActivityInjector {

    private ActivityInjector() {
    }

    /** An activity with no injected members gets nothing. */
    public static void inject(Activity activity) {
        if (activity instanceof LandingStripActivity) {
            LandingStripActivity landingStrip = (LandingStripActivity) activity;
            LandingPageDataProvider.Services services = ComponentFactory3.getEntryPoint(
                    BritishAirwaysApplication.getInstance().getApplicationContext(), LandingPageDataProvider.Services.class);
            landingStrip.landingPageDataProvider = LandingPageDataProvider.getInstance();
            landingStrip.teamsiteHelper = new TeamsiteHelper(services.getRemoteConfig());
            landingStrip.setScreenCapture(services.getScreenCapture());
        }
    }
}
