package com.ba.mobile.righttofly.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.common.model.shared.CarrierCode;
import com.ba.mobile.common.model.shared.FlightNumber;
import com.ba.mobile.righttofly.presentation.model.RightToFlyData;
import com.ba.mobile.ui.dlcomponents.DlAlertDialog;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/**
 * Travel documents (right to fly): the screen that home's right-to-fly module opens for the
 * signed-in member's next flight shows each passenger's document status as the travel documents
 * verification service gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = com.ba.mobile.SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class RightToFlyTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    /** A carrier code or flight number as its own parcel creator makes it. */
    private static Parcelable code(Parcelable.Creator<?> creator, String code) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(code);
        parcel.setDataPosition(0);
        Parcelable value = (Parcelable) creator.createFromParcel(parcel);
        parcel.recycle();
        return value;
    }

    /** The right-to-fly data of BA1440 London-Edinburgh, leaving in six hours, booked under this reference. */
    private static RightToFlyData flightBookedUnder(String bookingReference) {
        return flight(bookingReference, new Airport("EDI", "Edinburgh", "Edinburgh"), "1440",
                LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(6));
    }

    /** The right-to-fly data of a flight from Heathrow, as home's right-to-fly module builds it. */
    private static RightToFlyData flight(String bookingReference, Airport to, String number, LocalDateTime departure) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(bookingReference);
        parcel.writeParcelable(new Airport("LHR", "Heathrow", "London"), 0);
        parcel.writeParcelable(to, 0);
        parcel.writeSerializable(departure);
        parcel.writeParcelable(code(CarrierCode.CREATOR, "BA"), 0);
        parcel.writeParcelable(code(FlightNumber.CREATOR, number), 0);
        parcel.writeString("BA" + number);
        parcel.setDataPosition(0);
        RightToFlyData data = RightToFlyData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return data;
    }

    /**
     * Starts the app and signs Jonas Berg in: his next flight, PAR468's BA0304 London-Paris in two days, needs
     * travel documents checked, so home shows the right-to-fly module, whose tap opens the right-to-fly screen.
     * Returns the screen once it lists the booking's two passengers.
     */
    private static RightToFlyActivity openFromHome() throws Exception {
        LaunchActivity home = AppSignIn.signIn(AppSignIn.startApp(), "jonas.berg@mail.example", "jonas-pass");
        View module = home.findViewById(R.id.rightToFlyBannerNH);
        for (int waited = 0; !module.isShown() && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue("home shows no right-to-fly module", module.isShown());
        shadowOf(home).clearNextStartedActivities();
        module.performClick();
        Intent next = AppSignIn.awaitStarted(home);
        assertEquals(RightToFlyActivity.class.getName(), next.getComponent().getClassName());
        RightToFlyActivity activity = Robolectric.buildActivity(RightToFlyActivity.class, next).setup().get();
        RecyclerView passengers = activity.findViewById(R.id.recyclerView);
        for (int waited = 0; passengers.getChildCount() < 2 && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("passenger rows", 2, passengers.getChildCount());
        return activity;
    }

    /**
     * Starts the app and signs Chiara Rossi in, then the right-to-fly screen with the intent home's
     * right-to-fly module builds for the flight.
     */
    private static RightToFlyActivity open(RightToFlyData flight) throws Exception {
        AppSignIn.signIn(AppSignIn.startApp(), "chiara.rossi@mail.example", "chiara-pass");
        Intent intent = RightToFlyActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), flight);
        return Robolectric.buildActivity(RightToFlyActivity.class, intent).setup().get();
    }

    /** The text of the alert dialog that the screen shows, or null. */
    private static String dialogText(RightToFlyActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DlAlertDialog && fragment.getArguments() != null) {
                return fragment.getArguments().getString("description");
            }
        }
        return null;
    }

    @Test
    public void homesModuleOpensEachPassengersDocumentChecks() throws Exception {
        RightToFlyActivity activity = openFromHome();
        RecyclerView passengers = activity.findViewById(R.id.recyclerView);
        // Jonas's documents passed their VeriFLY check; Sofia's are still to be checked.
        View first = passengers.getChildAt(0);
        assertEquals("Mr Jonas Berg", ((TextView) first.findViewById(R.id.passengerName)).getText().toString());
        assertEquals(activity.getString(R.string.rtf_document_completed),
                ((TextView) first.findViewById(R.id.passportStatus)).getText().toString());
        assertEquals(activity.getString(R.string.rtf_document_completed),
                ((TextView) first.findViewById(R.id.covidStatus)).getText().toString());
        View second = passengers.getChildAt(1);
        assertEquals("Mrs Sofia Berg", ((TextView) second.findViewById(R.id.passengerName)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.covidStatus).getVisibility());
        assertEquals(activity.getString(R.string.rtf_document_warning),
                ((TextView) second.findViewById(R.id.covidStatus)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void passengerWithVeriFlyCheckIsOfferedTheVeriFlyApp() throws Exception {
        // Abroad, each passenger's document check runs in the VeriFLY app, which this device does not have.
        RightToFlyActivity activity = openFromHome();
        RecyclerView passengers = activity.findViewById(R.id.recyclerView);
        View covid = passengers.getChildAt(1).findViewById(R.id.covidStatus);
        covid.performClick();
        View playStore = null;
        for (int waited = 0; playStore == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            playStore = activity.findViewById(R.id.playStoreButton);
            Thread.sleep(100);
        }

        // The VeriFLY screen offers the app from the Play Store.
        assertNotNull("the VeriFLY screen did not open", playStore);
        assertEquals(activity.getString(R.string.verifly_get_app), ((TextView) playStore).getText().toString());
        playStore.performClick();
        Intent store = null;
        for (int waited = 0; store == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            store = shadowOf(activity).getNextStartedActivity();
            // A permission request that the app makes meanwhile is not the store's page.
            if (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) {
                store = null;
            }
            Thread.sleep(100);
        }
        assertNotNull("the Play Store did not open", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=com.daon.glide.person.android"));
    }

    @Test
    public void bookingTheServiceDoesNotKnowShowsNoDataError() throws Exception {
        RightToFlyActivity activity = open(flightBookedUnder("ZZZ999"));
        String shown = null;
        for (int waited = 0; shown == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            shown = dialogText(activity);
            Thread.sleep(100);
        }
        assertEquals(activity.getString(R.string.dl_err_no_data_retrieved), shown);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
    }
}
