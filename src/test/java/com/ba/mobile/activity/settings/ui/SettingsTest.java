/*
 * Checks that picking Fahrenheit on the settings screen both stores the unit and updates the
 * label. The test taps the unit text, which opens a dialog holding a list; findList digs that list
 * out of the dialog's view tree and position 1 is clicked. Each step that posts work is followed
 * by idling the main looper so the dialog and the label change are in place before the next check.
 * The class setup starts the local server and points app.environment.url at it.
 */
package com.ba.mobile.activity.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/**
 * On the settings screen, choosing Fahrenheit for the temperature unit stores the choice that the
 * weather screens read and shows it on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class SettingsTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AndroidKeyStoreStandIn.install();
        System.setProperty("app.environment.url", SERVER.start());
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void choosingFahrenheitStoresItAndShowsIt() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView unit = screen.findViewById(R.id.temperatureUnitText);
        assertNotNull("the settings screen shows no temperature unit", unit);
        // The screen starts on Celsius, so the label changing afterwards shows that the tap took
        // effect.
        assertEquals(screen.getString(R.string.wea_temperature_c), unit.getText().toString());

        unit.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("tapping the unit opened no list", dialog);
        ListView units = findList(dialog.getWindow().getDecorView());
        // Position 1 is expected to be Fahrenheit; the two assertions below confirm it through the
        // stored setting and the label.
        shadowOf(units).performItemClick(1);
        ShadowLooper.idleMainLooper();

        // The setting is read back through the application's settings helper, which is where the
        // choice is stored.
        assertFalse("Fahrenheit was not stored", BritishAirwaysApplication.getInstance().getSettingsDataHelper().isCelsius());
        assertEquals(screen.getString(R.string.wea_temperature_f), unit.getText().toString());
    }

    /**
     * Depth-first over the children in order: returns the first ListView found, the view itself
     * included, or null if the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
