package com.ba.mobile.selling.customerdetails.ui;

import static com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest.settle;
import static com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest.tap;
import static com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.book.nfs.NFSModalActivity;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.server.StandInServer;

/**
 * The payer step after passenger details: "who is paying" lists the chosen adults under the quote's
 * total, choosing one opens the payer's details filled from the customers service, and Continue
 * checks the contact details before it opens the payment screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class PayerDetailsTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    private CustomerDetailsActivity activity;

    private Fragment shownFragment() {
        return shownFragment(activity);
    }

    public static Fragment shownFragment(CustomerDetailsActivity activity) {
        return activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Alice Walker (12345678), signed in, searched for one adult and got a quote of 389 GBP (PassengerDetailsTest's
     * steps); on passenger details she chose herself and went on: returns the screen, showing the payer details
     * after she chose herself as the payer. PaymentTest goes on from here.
     */
    public static CustomerDetailsActivity openPayerDetailsAsAlice() throws Exception {
        return openPayerDetails(PassengerDetailsTest.openPassengerDetailsAsAlice(), "£389.00");
    }

    /**
     * From Alice's passenger details: she chooses herself, goes on, and chooses herself as the payer; "who is paying"
     * shows the total still to pay (the quote's, less an applied voucher).
     */
    public static CustomerDetailsActivity openPayerDetails(CustomerDetailsActivity activity, String toPay) throws InterruptedException {
        RecyclerView passengers = activity.findViewById(R.id.recyclerView);
        tap(passengers.getChildAt(1).findViewById(R.id.check_box_container));
        tap(activity.findViewById(R.id.continueButton));

        assertTrue(String.valueOf(shownFragment(activity)), shownFragment(activity) instanceof WhoIsPayingFragment);
        RecyclerView payers = shownFragment(activity).requireView().findViewById(R.id.recyclerView);
        for (int waited = 0; payers.getChildCount() == 0 && waited < 5_000; waited += 100) {
            settle(100);
        }
        List<String> whoIsPaying = texts(payers);
        // Header (the total still to pay, one adult), the adult, footer.
        assertEquals(whoIsPaying.toString(), 3, payers.getChildCount());
        assertTrue(whoIsPaying.toString(), whoIsPaying.contains(toPay));
        assertEquals("Mrs Alice Walker", ((TextView) payers.getChildAt(1).findViewById(R.id.name_text)).getText().toString());

        tap(payers.getChildAt(1).findViewById(R.id.select_button));
        assertTrue(String.valueOf(shownFragment(activity)), shownFragment(activity) instanceof PayerDetailsFragment);
        return activity;
    }

    private View openPayerDetailsView() throws Exception {
        activity = openPayerDetailsAsAlice();
        return shownFragment().requireView();
    }

    @After
    public void resumeFrames() {
        ShadowChoreographer.setPaused(false);
    }

    private Intent lastStartedActivity() {
        Intent last = null;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    @Test
    public void alicePaysWithHerMembersContactDetailsAndGoesOnToPayment() throws Exception {
        // The customers service's email for Alice is filled in; her mobile number is not on record.
        View payer = openPayerDetailsView();
        List<String> form = texts(payer);
        assertTrue(form.toString(), form.contains("£389.00"));
        assertTrue(form.toString(), form.contains("alice.walker@mail.example"));
        assertTrue(form.toString(), form.contains(activity.getString(R.string.fs_on_business_programme)));
        Button proceed = payer.findViewById(R.id.continueButton);
        assertFalse("no mobile number yet", proceed.isEnabled());

        ((EditText) payer.findViewById(R.id.phone_number_input)).setText("7700 900123");
        settle(1000);
        assertTrue(proceed.isEnabled());
        lastStartedActivity();
        tap(proceed);
        Intent payment = lastStartedActivity();
        assertNotNull("payment not opened", payment);
        assertEquals("com.ba.mobile.selling.payments.ui.PaymentActivity", payment.getComponent().getClassName());
    }

    @Test
    public void aTooShortMobileNumberIsRefusedWithAMessage() throws Exception {
        View payer = openPayerDetailsView();
        ((EditText) payer.findViewById(R.id.phone_number_input)).setText("12");
        settle(1000);
        lastStartedActivity();
        tap(payer.findViewById(R.id.continueButton));

        String message = null;
        for (Fragment shown : activity.navHostFragment.getChildFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null) {
                message = texts(((DialogFragment) shown).getDialog().getWindow().getDecorView()).toString();
            }
        }
        assertEquals("[" + activity.getString(R.string.fs_phone_number_error) + ", "
                + activity.getString(R.string.cancel) + "]", message);
        assertEquals("payment must not open", null, lastStartedActivity());
    }

    @Test
    public void theEmailAddressRowOpensItsInformation() throws Exception {
        View payer = openPayerDetailsView();
        lastStartedActivity();
        tap(payer.findViewById(R.id.email_info_button));
        NFSModalActivity info = Robolectric.buildActivity(NFSModalActivity.class, lastStartedActivity()).setup().get();
        settle(500);
        List<String> shown = texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of(activity.getString(R.string.modal_details_title),
                activity.getString(R.string.modal_email_message))));
    }
}
