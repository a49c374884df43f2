package com.ba.mobile.activity.book.dialog;

import static com.ba.mobile.selling.availability.ui.AvailabilityTest.cabinList;
import static com.ba.mobile.selling.availability.ui.AvailabilityTest.row;
import static com.ba.mobile.selling.availability.ui.AvailabilityTest.text;
import static com.ba.mobile.selling.availability.ui.AvailabilityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.bookings.FlightHubTest;
import com.ba.mobile.selling.availability.ui.AvailabilityActivity;
import com.ba.mobile.selling.availability.ui.AvailabilityTest;
import com.ba.mobile.ui.dlcomponents.DlInputField;

import java.io.IOException;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.StandInServer;
import unnamed.FareQuoteState;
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
        assertEquals("We can't process your voucher. Please apply your voucher again.", error.getText().toString());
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

    /** From the start: the price quote of searchAndQuote. */
    public static NFSAvailabilityActivity priceQuote() throws InterruptedException {
        AvailabilityTest.start();
        return searchAndQuote();
    }

    /**
     * Once the app has started: a one-way search LHR-JFK for one adult (AvailabilityTest's steps), BA0117 in economy,
     * and the price quote it opens.
     */
    public static NFSAvailabilityActivity searchAndQuote() throws InterruptedException {
        AvailabilityActivity results = AvailabilityTest.oneWayResults("LHR", "JFK", 10);
        RecyclerView list = results.findViewById(com.ba.mobile.R.id.resultsList);
        waitFor(() -> row(list, "BA0117") != null);
        row(list, "BA0117").findViewById(com.ba.mobile.R.id.second_card).performClick();
        RecyclerView[] cabins = new RecyclerView[1];
        waitFor(() -> (cabins[0] = cabinList(results)) != null && row(cabins[0], "Economy") != null);
        row(cabins[0], "Economy").findViewById(com.ba.mobile.R.id.select).performClick();
        // The screens that home opened before (what's new) are passed over.
        Intent priced = FlightHubTest.nextStarted(results, NFSAvailabilityActivity.class);
        NFSAvailabilityActivity quote = Robolectric.buildActivity(NFSAvailabilityActivity.class, priced).setup().get();
        waitFor(() -> quote.findViewById(com.ba.mobile.R.id.apply_voucher_layout) != null);
        return quote;
    }

    public static ApplyVoucherDialog openDialog(NFSAvailabilityActivity quote) throws InterruptedException {
        View apply = quote.findViewById(com.ba.mobile.R.id.apply_voucher_layout);
        assertNotNull("the price quote offers no voucher", apply);
        apply.performClick();
        ApplyVoucherDialog[] dialog = new ApplyVoucherDialog[1];
        waitFor(() -> (dialog[0] = (ApplyVoucherDialog) quote.getSupportFragmentManager()
                .findFragmentByTag(ApplyVoucherDialog.TAG)) != null && dialog[0].getView() != null);
        assertNotNull("apply voucher opened no dialog", dialog[0]);
        return dialog[0];
    }

    public static void submit(ApplyVoucherDialog dialog, String lastName, String email, String code) throws InterruptedException {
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
}
