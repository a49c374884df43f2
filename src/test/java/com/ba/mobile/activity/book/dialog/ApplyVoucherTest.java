package com.ba.mobile.activity.book.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.activity.book.PlanTripActivity;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.selling.availability.ui.AvailabilityActivity;
import com.ba.mobile.selling.availability.ui.AvailabilityCabinSelectionDialogFragment;
import com.ba.mobile.splash.SplashActivity;
import com.ba.mobile.ui.dlcomponents.DlInputField;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.StandInServer;
import unnamed.ActionDestination;
import unnamed.AirportDatabase;
import unnamed.CabinClass2;
import unnamed.CalendarDay;
import unnamed.CalendarUtilsKt;
import unnamed.FareQuoteState;
import unnamed.LaunchIntentFactory;
import unnamed.SearchParams;
import unnamed.TicketType;
import unnamed.VoucherCache;

/**
 * On the price quote, "apply voucher" opens the voucher dialog; the owner's last name, email and the voucher's
 * code apply it through the vouchers service, which takes the voucher's value off the quote: the dialog closes
 * and the quote lists the voucher. A code given with another name is refused in the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class ApplyVoucherTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AndroidKeyStoreStandIn.install();
        SERVER.setSwitch("DisableExecLogin", true);
        System.setProperty("app.environment.url", SERVER.start());
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void aVoucherIsRefusedUnderAnotherNameAndTheOwnersDetailsApplyItToThePriceQuote() throws InterruptedException {
        NFSAvailabilityActivity quote = priceQuote();
        ApplyVoucherDialog dialog = openDialog(quote);

        // Alice Walker's voucher under another last name: the service refuses it and the dialog says so.
        submit(dialog, "Osei", "alice.walker@example.com", "123-4567890123");
        TextView error = dialog.getView().findViewById(com.ba.mobile.R.id.error_message);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString(),
                error.getText().toString().startsWith(quote.getString(com.ba.mobile.R.string.voucher_error_cannot_process)));
        assertNotNull("the dialog closed", dialog.getDialog());

        // The owner's name: the dialog closes and the quote lists the voucher. LHR-JFK on BA0117 in economy for
        // one adult is 389; the voucher takes 150 off.
        submit(dialog, "Walker", "alice.walker@example.com", "123-4567890123");
        waitFor(() -> dialog.getDialog() == null);
        assertNull("the dialog stayed open", dialog.getDialog());
        String shown = text(quote.getWindow().getDecorView());
        assertTrue(shown, shown.contains("eVoucher 123-4567890123"));
        assertEquals(239.0, FareQuoteState.getInstance().getAmount().doubleValue(), 0.001);
        assertEquals(150.0, VoucherCache.INSTANCE.getTotalValue().getAmount(), 0.001);
    }

    /** From the start: a one-way search LHR-JFK for one adult, BA0117 in economy, and the price quote it opens. */
    private static NFSAvailabilityActivity priceQuote() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(LaunchActivity.class.getName(), next[0].getComponent().getClassName());
        Robolectric.buildActivity(PlanTripActivity.class).setup();
        AirportDatabase airports = AirportDatabase.getInstance();
        waitFor(() -> airports.findAirport("JFK") != null);
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DAY_OF_YEAR, 10);
        FareQuoteState.getInstance().setPassengerCounts(new SearchParams(airports.findAirport("LHR"),
                airports.findAirport("JFK"), CalendarUtilsKt.toTimeRange(departure), (CalendarDay) null, 1, 0, 0, 0, false,
                CabinClass2.ECONOMY, TicketType.RESTRICTED));
        Intent search = LaunchIntentFactory.getInstance()
                .createIntent(ActionDestination.HelpDestination.INSTANCE, RuntimeEnvironment.getApplication());
        AvailabilityActivity results = Robolectric.buildActivity(AvailabilityActivity.class, search).setup().get();
        RecyclerView list = results.findViewById(com.ba.mobile.R.id.resultsList);
        waitFor(() -> row(list, "BA0117") != null);
        row(list, "BA0117").findViewById(com.ba.mobile.R.id.second_card).performClick();
        RecyclerView[] cabins = new RecyclerView[1];
        waitFor(() -> (cabins[0] = cabinList(results)) != null && row(cabins[0], "Economy") != null);
        row(cabins[0], "Economy").findViewById(com.ba.mobile.R.id.select).performClick();
        Intent[] priced = new Intent[1];
        waitFor(() -> (priced[0] = shadowOf(results).getNextStartedActivity()) != null);
        assertEquals(NFSAvailabilityActivity.class.getName(), priced[0].getComponent().getClassName());
        NFSAvailabilityActivity quote = Robolectric.buildActivity(NFSAvailabilityActivity.class, priced[0]).setup().get();
        waitFor(() -> quote.findViewById(com.ba.mobile.R.id.apply_voucher_layout) != null);
        return quote;
    }

    private static ApplyVoucherDialog openDialog(NFSAvailabilityActivity quote) throws InterruptedException {
        View apply = quote.findViewById(com.ba.mobile.R.id.apply_voucher_layout);
        assertNotNull("the price quote offers no voucher", apply);
        apply.performClick();
        ApplyVoucherDialog[] dialog = new ApplyVoucherDialog[1];
        waitFor(() -> (dialog[0] = (ApplyVoucherDialog) quote.getSupportFragmentManager()
                .findFragmentByTag(ApplyVoucherDialog.TAG)) != null && dialog[0].getView() != null);
        assertNotNull("apply voucher opened no dialog", dialog[0]);
        return dialog[0];
    }

    private static void submit(ApplyVoucherDialog dialog, String lastName, String email, String code) throws InterruptedException {
        View view = dialog.getView();
        ((DlInputField) view.findViewById(com.ba.mobile.R.id.last_name)).setText(lastName);
        ((DlInputField) view.findViewById(com.ba.mobile.R.id.email)).setText(email);
        ((DlInputField) view.findViewById(com.ba.mobile.R.id.voucher_code)).setText(code);
        ShadowLooper.idleMainLooper();
        View submit = view.findViewById(com.ba.mobile.R.id.submit_button);
        assertTrue("the filled form cannot be submitted", submit.isEnabled());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // The button's text takes the tap.
        submit.findViewById(com.ba.mobile.R.id.buttonText).performClick();
    }

    private static RecyclerView cabinList(AvailabilityActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.ba.mobile.R.id.nav_host_fragment);
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof AvailabilityCabinSelectionDialogFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(com.ba.mobile.R.id.recyclerView);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, String shown) {
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int index = 0; index < list.getChildCount(); index++) {
            if (text(list.getChildAt(index)).contains(shown)) {
                return list.getChildAt(index);
            }
        }
        return null;
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                collect(((ViewGroup) view).getChildAt(index), out);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; !condition.getAsBoolean() && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }
}
