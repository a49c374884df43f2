/*
 * Runs the reward-flight screens against a local server whose RewardFlightFinderWebLogin switch is
 * on from the start. The first test chains landing, finder, location picker, availability, summary
 * and the MobileWebActivity booking page. Each next screen is built from the intent that next()
 * collects from the previous one. The day choices are read back from the RewardSearchState
 * singleton to check the duration label and the booking query. The second test runs the splash,
 * opens the booking page directly, accepts the first dialog and declines the biometric popup, then
 * waits for the loaded URL. The third checks RewardSearchState.buildDate on its own.
 */
package com.ba.mobile.activity.book.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.rewards.fragment.LocationPickerFragment;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.availability.DailyAvailability;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.splash.SplashActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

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
import unnamed.RewardSearchState;
import unnamed.WebPageType;

/**
 * Reward flights after the landing: the flight finder's destination (Paris, from the cities tab), the search for
 * reward seats from London, the days with seats each way (an early departure day, then a later return day that sets
 * the trip's length), the summary,
 * then the booking page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class RewardFlightsSearchTest {

    /**
     * Shared by every test in the class; started once before them and stopped after them.
     */
    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        // Before the app's first remote config fetch: the booking page's web login is on.
        SERVER.setSwitch("RewardFlightFinderWebLogin", true);
        // The switch is set before the server starts and before its URL is published, so the first
        // request already sees it.
        AndroidKeyStoreStandIn.install();
        System.setProperty("app.environment.url", SERVER.start());
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void londonToParisFindsDaysWithSeatsAndOpensTheBookingPage() throws Exception {
        RewardFlightsLandingActivity landing = Robolectric.buildActivity(RewardFlightsLandingActivity.class).setup().get();
        // Buttons ignore taps in the first seconds of the clock.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        landing.findViewById(R.id.broadSearchButton).performClick();
        // next waits up to 15 s for the landing's broad search to start the finder.
        BookRewardFlightsActivity finder = Robolectric.buildActivity(BookRewardFlightsActivity.class, next(landing)).setup().get();
        // The party that the search sends: one adult, as the passengers line says.
        assertEquals(finder.getResources().getQuantityString(R.plurals.passenger_type_adult, 1, 1),
                ((TextView) finder.findViewById(R.id.passengersLabel)).getText().toString());

        // To: Paris, from the cities tab of the picker.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        finder.findViewById(R.id.arrivalLL).performClick();
        // Kept so the same request intent can be matched when the picker's result is delivered.
        Intent pick = shadowOf(finder).getNextStartedActivity();
        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class, pick).setup().get();
        picker.findViewById(R.id.citiesTab).performClick();
        ShadowLooper.idleMainLooper();
        // Every fragment in the picker is treated as a LocationPickerFragment, and only the one
        // listing CITY locations is searched.
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            LocationPickerFragment list = (LocationPickerFragment) fragment;
            if (list.locationType.name().equals("CITY")) {
                ListAdapter adapter = list.adapter;
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Items that are not RewardFlightsLocation are skipped before their code is
                    // compared.
                    if (adapter.getItem(i) instanceof RewardFlightsLocation
                            && ((RewardFlightsLocation) adapter.getItem(i)).getCode().equals("PAR")) {
                        // A row built from the adapter with a null convertView is clicked, and
                        // picking PAR finishes the picker.
                        adapter.getView(i, null, list.locationsList).performClick();
                    }
                }
            }
        }
        assertTrue("Paris was not picked", picker.isFinishing());
        // Delivers RESULT_OK with the picker's result intent, as the framework would after the
        // picker finishes.
        shadowOf(finder).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The search: the days with reward seats each way, the first of them chosen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        finder.findViewById(R.id.btnFindFlight).performClick();
        Intent availabilityIntent = next(finder);
        assertEquals(RewardFlightsAvailabilityActivity.class.getName(), availabilityIntent.getComponent().getClassName());
        RewardFlightsAvailabilityActivity availability = Robolectric.buildActivity(RewardFlightsAvailabilityActivity.class,
                availabilityIntent).setup().get();
        // Waits, for up to 15 s, until the availability screen has added a fragment.
        for (int waited = 0; availability.getSupportFragmentManager().getFragments().isEmpty() && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // A departure day at the start of the strip (tomorrow, or the first day after it with seats); the return strip
        // scrolls to the day after it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RecyclerView departDays = availability.findViewById(R.id.availabilityModuleDepart).findViewById(R.id.availabilityList);
        // The search starts at position 1 and walks right to the first enabled day, so position 0
        // is never chosen.
        int early = 1;
        while (!departDays.findViewHolderForAdapterPosition(early).itemView.isEnabled()) {
            early++;
        }
        departDays.findViewHolderForAdapterPosition(early).itemView.performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // In this test false reads the outbound side and true the return side, so the outbound
        // offset must equal the clicked position.
        assertEquals(early, RewardSearchState.getInstance().getOffset(false));
        // A later return day with seats: the trip's length follows it.
        RecyclerView returnDays = availability.findViewById(R.id.availabilityModuleReturn).findViewById(R.id.availabilityList);
        View later = null;
        // Keeps the last child that is enabled and not selected, which is the rightmost laid-out
        // return day with seats other than the current one.
        for (int i = 0; i < returnDays.getChildCount(); i++) {
            View day = returnDays.getChildAt(i);
            later = day.isEnabled() && !day.isSelected() ? day : later;
        }
        assertNotNull("no other return day with seats", later);
        later.performClick();
        ShadowLooper.idleMainLooper();
        DailyAvailability out = RewardSearchState.getInstance().getAvailability(false);
        DailyAvailability back = RewardSearchState.getInstance().getAvailability(true);
        assertTrue("no day with seats chosen", out.isFlightAvailable() && back.isFlightAvailable());
        // Whole days between the two dates, with the remainder dropped: a gap of 5 × 86 400 000 ms
        // gives 5 and the label "Duration: 5 nights", while 1 gives "Duration: 1 night".
        int nights = (int) TimeUnit.MILLISECONDS.toDays(back.getDate().getTime() - out.getDate().getTime());
        assertEquals("Duration: " + nights + (nights == 1 ? " night" : " nights"),
                ((TextView) availability.findViewById(R.id.durationLabel)).getText().toString());

        // The summary, then the booking page with the route, the days and the party.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        availability.findViewById(R.id.continueBtn).performClick();
        RewardFlightSummaryActivity summary = Robolectric.buildActivity(RewardFlightSummaryActivity.class, next(availability))
                .setup().get();
        assertEquals("LON - PAR", ((TextView) summary.findViewById(R.id.obRoute)).getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        summary.findViewById(R.id.continueBtn).performClick();
        Intent booking = next(summary);
        assertEquals(MobileWebActivity.class.getName(), booking.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(WebPageType.BOOK_REWARD_FLIGHT.getId(), booking.getIntExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, -1));
        String query = booking.getStringExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key);
        // The query dates are expected as year-month-day in UTC.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Each date is only looked for after any "=", so the check does not tie a date to a
        // particular parameter name.
        assertTrue(query, query.contains("departurePoint=LON") && query.contains("destinationPoint=PAR")
                && query.contains("NumberOfAdults=1") && query.contains("=" + day.format(out.getDate()))
                && query.contains("=" + day.format(back.getDate())));
    }

    /**
     * Depends on the web-login switch that startServer set on the server.
     */
    @Test
    public void bookingPageOffersBiometricSignOnWhenItsWebLoginIsOn() throws Exception {
        // The app's start fetches the remote config, whose reward flight finder web login is on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash starts its next screen, which by then has fetched the remote
        // config.
        next(splash);
        Intent booking = new Intent(splash, MobileWebActivity.class)
                .putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.BOOK_REWARD_FLIGHT.getId());
        MobileWebActivity web = Robolectric.buildActivity(MobileWebActivity.class, booking).setup().get();
        // Passing null accepts any showing dialog as the first one.
        Dialog consent = awaitDialog(null);
        ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Before the page: the biometric education popup; declining it loads the page signed out.
        Dialog education = awaitDialog(consent);
        assertEquals(web.getString(R.string.biometric_education_title),
                ((TextView) education.findViewById(R.id.title)).getText().toString());
        education.findViewById(R.id.negativeButton).performClick();
        WebView page = web.findViewById(R.id.webView);
        String url = null;
        // Polls every 50 ms for up to 5 s until the WebView has loaded a URL.
        for (int waited = 0; url == null && waited < 5_000; waited += 50) {
            ShadowLooper.idleMainLooper();
            url = shadowOf(page).getLastLoadedUrl();
            Thread.sleep(50);
        }
        assertTrue("page: " + url, url != null && url.startsWith(SERVER.baseUrl() + "/travel/redeem/execclub/"));
    }

    /**
     * Polls every 50 ms for up to 5 000 ms, at most 100 rounds, for a showing dialog other than
     * before, and fails with an AssertionError if none appears.
     */
    private static Dialog awaitDialog(Dialog before) throws InterruptedException {
        for (int waited = 0; waited < 5_000; waited += 50) {
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != before && latest.isShowing()) {
                return latest;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog shown");
    }

    /**
     * Polls every 100 ms for up to 15 s for the activity's next started intent and fails if there
     * is none.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("no screen opened", next);
        return next;
    }

    @Test
    public void aThirtyDayMonthPickedOnThe31stStartsOnItsFirstDay() {
        // A fresh instance, not the singleton the other tests share, so no earlier search state
        // affects the result.
        RewardSearchState state = new RewardSearchState();
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() empties every field, the time of day included, so only the set year, month and
        // day remain.
        today.clear();
        today.set(2099, Calendar.JANUARY, 31);
        state.defaultDate = today.getTime();
        Calendar built = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // With a default day of the 31st carried into April, which has 30 days, a lenient Calendar
        // would roll over into the next month; the asserts require April and its first day.
        built.setTime(state.buildDate(2099, Calendar.APRIL));
        assertEquals(Calendar.APRIL, built.get(Calendar.MONTH));
        assertEquals(1, built.get(Calendar.DAY_OF_MONTH));
    }
}
