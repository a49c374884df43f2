package com.ba.mobile.activity.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.bookings.FlightHubTest;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.saleshub.banner.SalesHubBannerView;
import com.ba.mobile.saleshub.hub.SalesHubActivity;
import com.ba.mobile.saleshub.hub.presentation.CampaignDetails;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * Home's modules after the app's start, for a new user: the disruption banner shows the message
 * that the remote config holds while the banner's window lasts, and the warning banner for
 * signed-out users shows the remote config's generic warning. After a member's sign-in through the
 * app, home shows the member's next flight and the remote config's outage that touches the member's
 * flight. With the server gone, a pull on home shows the refresh's error.
 */
@RunWith(RobolectricTestRunner.class)
// The signed-out user's home goes first: the member's sign-in stays in the app's singletons.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class HomeModulesTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void homeShowsTheRemoteConfigsBanners() throws InterruptedException {
        LaunchActivity home = AppSignIn.startApp();

        View banner = home.findViewById(R.id.disruption_banner_module_json);
        for (int waited = 0; banner.getVisibility() != View.VISIBLE && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("home shows no disruption banner", View.VISIBLE, banner.getVisibility());
        // The data set's banner runs until 2099 and names Edinburgh.
        String message = ((TextView) banner.findViewById(R.id.messageView)).getText().toString();
        assertEquals("Storm Ciara: flights to and from Edinburgh may be delayed. Check your flight before you travel.", message);
        // The message banner shows the message alone: no empty row, no "View options".
        assertFalse(banner.findViewById(R.id.bannerLayout).isShown() || banner.findViewById(R.id.optionsButton).isShown());

        View warning = home.findViewById(R.id.warning_banner_logged_out_NH).findViewById(R.id.warning_banner_view);
        for (int waited = 0; warning.getVisibility() != View.VISIBLE && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("home shows a signed-out user no warning banner", View.VISIBLE, warning.getVisibility());
        List<String> texts = new ArrayList<>();
        collectTexts(warning, texts);
        assertTrue("the warning banner lacks its title: " + texts, texts.contains("Travel restrictions apply on some routes"));
        assertEquals("warning banners shown", 1, countShown(home.getWindow().getDecorView(), R.id.warning_banner_view));
    }

    /** A sale runs (the data set's remote config switches it on): home shows its banner, whose button opens the sales hub. */
    @Test
    public void homeShowsTheSaleAndOpensTheSalesHub() throws InterruptedException {
        LaunchActivity home = AppSignIn.startApp();

        SalesHubBannerView banner = home.findViewById(R.id.salesHubBannerView);
        for (int waited = 0; banner.getVisibility() != View.VISIBLE && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("home shows no sales hub banner", View.VISIBLE, banner.getVisibility());
        // The data set's longest-running sale is the winter sale.
        assertTrue(banner.getBinding().title.getText().toString().startsWith("Winter sale"));

        // Home opened the what's new screen on its start: only the tap's screen counts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        banner.getBinding().ctaButtonHolder.getChildAt(0).performClick();
        Intent next = null;
        for (int waited = 0; next == null && waited < 5_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(home).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the banner's button opened no screen", next);
        assertEquals(SalesHubActivity.class.getName(), next.getComponent().getClassName());
        CampaignDetails campaign = next.getBundleExtra("campaignDetails").getParcelable("campaignDetails");
        assertTrue(campaign.getPageUrl(), campaign.getPageUrl().endsWith("/sale/winter"));
        assertEquals("winter", campaign.getCampaignName());
    }

    @Test
    public void memberHomeShowsTheNextFlight() throws Exception {
        // Alice Walker's next flight: ABC123's BA0117 London-New York, in two weeks at 08:20.
        LocalDate day = LocalDate.now().plusDays(14);
        LaunchActivity home = AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");
        View module = home.findViewById(R.id.nextFlightModule);
        TextView departure = module.findViewById(R.id.scheduledDepartureTimeText);
        String expected = day.format(DateTimeFormatter.ofPattern("dd MMM", Locale.getDefault())) + " - 08:20";
        for (int waited = 0; !(module.getVisibility() == View.VISIBLE && expected.contentEquals(departure.getText())
                && countShown(home.getWindow().getDecorView(), R.id.warning_banner_view) > 0) && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("home shows the member no next flight", View.VISIBLE, module.getVisibility());
        assertEquals(expected, departure.getText().toString());
        assertEquals("warning banners shown", 1, countShown(home.getWindow().getDecorView(), R.id.warning_banner_view));
        // The in-page navigation no longer offers the member the signed-out buttons.
        assertFalse("home shows the member Log in / Create an account", home.findViewById(R.id.inPageNavigationNH).findViewById(R.id.create_account_row).isShown());
    }

    /** Operations cancelled Alice's BA0117: home says so, with one "View options", which opens manage booking for ABC123. */
    @Test
    public void memberHomeShowsTheCancelledFlightsOptions() throws Exception {
        SERVER.disrupt("ABC123", "BA0117", "Cancelled");
        try {
            LaunchActivity home = AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");
            View banner = home.findViewById(R.id.disruptionWarningModuleNH);
            View options = banner.findViewById(R.id.primaryActionButton);
            for (int waited = 0; !options.isShown() && waited < 10_000; waited += 100) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            assertEquals("Your flight to New York has been cancelled", ((TextView) banner.findViewById(R.id.disruptionText)).getText().toString());
            assertTrue("the cancelled banner shows no View options", options.isShown());
            assertFalse("the cancelled banner shows a second View options or an empty row", banner.findViewById(R.id.optionsButton).isShown() || banner.findViewById(R.id.messageView).isShown());
            options.performClick();
            Intent web = FlightHubTest.nextStarted(home, MobileWebActivity.class);
            assertEquals(unnamed.WebPageType.MANAGE_MY_BOOKING.getId(), web.getIntExtra("MobileWebEnumId", -1));
            assertTrue(web.getStringExtra("MobileWebEnumUrlParameterString"), web.getStringExtra("MobileWebEnumUrlParameterString").contains("code=MMBABC123"));
        } finally {
            SERVER.disrupt("ABC123", "BA0117", null);
        }
    }

    /**
     * The remote config's outage at Heathrow (from two hours ago until tomorrow) touches a flight that
     * leaves from there within it, Chiara Rossi's BA1440 today: her home shows it in a dialog.
     */
    @Test
    public void memberHomeShowsTheOutageForTodaysFlight() throws Exception {
        AppSignIn.signIn(AppSignIn.startApp(), "chiara.rossi@mail.example", "chiara-pass");
        List<String> texts = new ArrayList<>();
        for (int waited = 0; !texts.contains("Heathrow check-in") && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            texts.clear();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
        }
        assertTrue("home shows no outage: " + texts, texts.contains("Heathrow check-in"));
        assertTrue(texts.toString(), texts.contains("Check-in desks at London Heathrow close early until tomorrow for maintenance."));
    }

    /** Runs last: it stops the stand-in. Chiara's flight today is refreshed on the pull, and fails. */
    @Test
    public void pullWithTheServerGoneShowsTheRefreshError() throws Exception {
        LaunchActivity home = AppSignIn.signIn(AppSignIn.startApp(), "chiara.rossi@mail.example", "chiara-pass");
        // Home's own refresh ends first (a pull while it runs is ignored).
        for (int waited = 0; (waited < 3_000 || home.isEnabled()) && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        SERVER.stop();
        View scroll = home.findViewById(R.id.scrollView);
        // The pull starts where no view takes the touch: a button, a banner or the disruption message
        // (its links make it clickable) would keep the gesture from the scroll view's pull listener.
        int y = 100;
        while (takesTouch(((ViewGroup) scroll).getChildAt(0), 100, y)) {
            y += 10;
        }
        long now = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 1000, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 1000, 0));
        String title = home.getString(R.string.err_home_refresh_title);
        String toast = home.getString(R.string.err_home_refresh_general);
        List<String> texts = new ArrayList<>();
        for (int waited = 0; !texts.contains(title) && !texts.contains(toast) && waited < 20_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            texts.clear();
            texts.add(String.valueOf(ShadowToast.getTextOfLatestToast()));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    collectTexts(dialog.getWindow().getDecorView(), texts);
                }
            }
        }
        assertTrue("no refresh error shown (refreshing " + home.isEnabled() + "): " + texts, texts.contains(title) || texts.contains(toast));
    }

    private static boolean takesTouch(View view, int x, int y) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.isShown() && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()
                    && takesTouch(child, x - child.getLeft(), y - child.getTop())) {
                return true;
            }
        }
        return view.isClickable() || view.isLongClickable();
    }

    private static int countShown(View view, int id) {
        int count = view.getId() == id && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += countShown(((ViewGroup) view).getChildAt(i), id);
        }
        return count;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
