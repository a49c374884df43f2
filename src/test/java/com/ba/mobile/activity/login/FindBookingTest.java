package com.ba.mobile.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.common.model.bookings.local.BookingRecord;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.ui.dlcomponents.DlInputField;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.BookingManager;
import unnamed.NavigationItem;
import unnamed.NavigationMenuBuilder;

/**
 * The drawer's "Find booking" row opens the single-booking screen; a booking reference and a passenger's
 * last name fetch that booking from the order service, and it becomes the booking the app shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class FindBookingTest {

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
    public void bookingReferenceAndLastNameBringTheBookingIn() throws InterruptedException {
        Intent next = drawerItemTarget(NavigationItemEnum.FIND_BOOKING);
        assertNotNull("the drawer's find-booking row opens no screen", next);
        assertEquals(LoginSingleBookingActivity.class.getName(), next.getComponent().getClassName());

        LoginSingleBookingActivity screen = Robolectric.buildActivity(LoginSingleBookingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        ((DlInputField) screen.findViewById(R.id.booking_ref_input)).setText("DEF456");
        ((DlInputField) screen.findViewById(R.id.last_name_input)).setText("osei");
        Button find = screen.findViewById(R.id.login_btn);
        assertTrue("a 6-character reference and a last name enable the button", find.isEnabled());
        find.performClick();
        for (int waited = 0; !screen.isFinishing() && waited < 20_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue("the screen did not close after finding the booking", screen.isFinishing());

        BookingRecord booking = BookingManager.getInstance().getBookingByReference("DEF456");
        assertNotNull("the found booking is not among the app's bookings", booking);
        assertEquals("1436", String.valueOf(booking.getItinerary().getFlightSegments().get(0).getMarketedSuffix()));
    }

    /** The screen that the logged-out drawer's row for this item starts. */
    private static Intent drawerItemTarget(NavigationItemEnum item) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String title = host.getString(item.labelResource);
        for (NavigationItem row : NavigationMenuBuilder.buildNavigationItems()) {
            if (title.equals(row.getTitle())) {
                row.navigate(host);
                ShadowLooper.idleMainLooper();
                return shadowOf(host).getNextStartedActivity();
            }
        }
        return null;
    }
}
