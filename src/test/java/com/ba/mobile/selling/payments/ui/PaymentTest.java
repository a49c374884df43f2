package com.ba.mobile.selling.payments.ui;

import static com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest.settle;
import static com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.book.dialog.ApplyVoucherDialog;
import com.ba.mobile.activity.book.dialog.ApplyVoucherTest;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.book.nfs.NFSModalActivity;
import com.ba.mobile.activity.bookings.MyBookingsActivity;
import com.ba.mobile.activity.bookings.MyBookingsTest;
import com.ba.mobile.selling.availability.ui.AvailabilityTest;
import com.ba.mobile.selling.customerdetails.ui.CustomerDetailsActivity;
import com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest;
import com.ba.mobile.selling.customerdetails.ui.PayerDetailsTest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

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

import ch.datatrans.payment.api.tokenization.PCIPCardInfo;
import ch.datatrans.payment.api.tokenization.PCIPTokenizationRegistry;
import ch.datatrans.payment.api.tokenization.PCIPTokenizationSuccess;
import ch.datatrans.payment.paymentmethods.CardExpiryDate;
import ch.datatrans.payment.paymentmethods.CvvOnlyCard;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;
import stubs.server.StandInServer;
import unnamed.MenuEntry;
import unnamed.PaymentDetailsState;
import unnamed.PaymentViewModel;
import unnamed.PaymentViewState;
import unnamed.VoucherCache;

/**
 * Paying for the quote after passenger details: Alice Walker (signed in) searched, chose her fare, chose herself
 * on passenger details for a one-adult quote of 389 GBP and pays herself; on the payment screen, agreeing to pay
 * hands the card to the card tokenization and books with its token through the bookings service, and My bookings
 * lists the new booking. An eVoucher applied on the price quote pays its part: the payment asks for the rest, and
 * the booking uses the voucher up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class PaymentTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @After
    public void settleAndClearVouchers() throws InterruptedException {
        ShadowChoreographer.setPaused(false);
        // Compose's main-thread dispatcher outlives the test: its pending frame must run before Robolectric clears the
        // looper, or the next test's screens never recompose.
        settle(300);
        VoucherCache.clear();
    }

    /** The payment screen that the payer details open once Alice, signed in, travels and pays. */
    private static PaymentActivity openPaymentForAlice() throws Exception {
        return openPayment(PassengerDetailsTest.openPassengerDetailsAsAlice(), "£389.00");
    }

    /** From Alice's passenger details, the payment screen, showing this amount to pay (less an applied voucher). */
    private static PaymentActivity openPayment(CustomerDetailsActivity passengers, String toPay) throws InterruptedException {
        // Alice pays, with her mobile number added on the payer details.
        CustomerDetailsActivity details = PayerDetailsTest.openPayerDetails(passengers, toPay);
        View payer = PayerDetailsTest.shownFragment(details).requireView();
        ((EditText) payer.findViewById(R.id.phone_number_input)).setText("7700 900123");
        settle(1000);
        tap(payer.findViewById(R.id.continueButton));
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), opened.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, opened).setup().get();
        settle(500);
        // The form is complete once the payment options service has answered.
        for (int waited = 0; !texts(payment).contains("United Kingdom") && waited < 10_000; waited += 200) {
            settle(200);
        }
        List<String> form = texts(payment);
        assertTrue(form.toString(), form.contains(toPay));
        // The billing country is the default of those the payment options service offers, by its name.
        assertTrue(form.toString(), form.contains("United Kingdom"));
        return payment;
    }

    private static SemanticsNode root(PaymentActivity activity) {
        ComposeView compose = activity.findViewById(R.id.compose_view);
        ViewRootForTest root = (ViewRootForTest) compose.getChildAt(0);
        root.measureAndLayoutForTest();
        return root.getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    private static List<String> texts(PaymentActivity activity) {
        List<String> texts = new ArrayList<>();
        collect(root(activity), texts);
        return texts;
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString part : text) {
                texts.add(part.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null && !texts.isEmpty() && texts.get(0).getText().equals(text)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the composed control that shows the given text. */
    private static void click(PaymentActivity activity, String text) throws InterruptedException {
        clickWithoutSettling(activity, text);
        settle(500);
    }

    /** As click, leaving the main looper as the click left it. */
    private static void clickWithoutSettling(PaymentActivity activity, String text) {
        SemanticsNode node = find(root(activity), text);
        assertNotNull("no " + text + " in " + texts(activity), node);
        AccessibilityAction<Function0<Boolean>> click = null;
        for (; node != null && click == null; node = node.getParent()) {
            click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            // A disabled control takes no tap, though it keeps its click action.
            assertFalse(text + " is disabled", click != null && node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        }
        assertNotNull(text + " is not clickable", click);
        click.getAction().invoke();
    }

    private static PaymentViewState stateAfterWaiting(PaymentActivity activity, Class<?> expected) throws InterruptedException {
        PaymentViewModel payment = new ViewModelProvider(activity).get(PaymentViewModel.class);
        PaymentViewState state = payment.getContainer().getStateFlow().getValue();
        for (int waited = 0; !expected.isInstance(state) && waited < 10_000; waited += 200) {
            settle(200);
            state = payment.getContainer().getStateFlow().getValue();
        }
        assertTrue(String.valueOf(state), expected.isInstance(state));
        settle(500);
        return state;
    }

    @Test
    public void aPaidCardBooksTheQuoteAndShowsTheBookingReference() throws Exception {
        PaymentActivity payment = openPaymentForAlice();
        // A new card, not Alice's saved one.
        List<MenuEntry> methods = detailsAfterLoading(payment).getPaymentMethodState().getEntries();
        methods.get(methods.size() - 1).getOnSelected().invoke();
        settle(500);
        PCIPTokenizationRegistry.completeNextForTest(new PCIPTokenizationSuccess("tok-4111",
                PaymentMethodType.VISA, new PCIPCardInfo("4111 xxxx xxxx 1111", new CardExpiryDate(12, 2030))));
        click(payment, payment.getString(R.string.fs_agree_pay));

        stateAfterWaiting(payment, PaymentViewState.Confirmation.class);
        List<String> confirmation = texts(payment);
        String reference = null;
        for (String text : confirmation) {
            if (text.matches("N[A-Z]{2}[0-9]{3}")) {
                reference = text;
            }
        }
        assertNotNull("no booking reference in " + confirmation, reference);
        assertTrue(confirmation.toString(), confirmation.contains(payment.getString(R.string.fs_booking_reference)));

        // My bookings, told of the new booking, lists it among Alice's upcoming bookings: it loads them afresh once
        // those it holds (loaded at the sign-in) are a minute old, as they are by the time a user has booked.
        ShadowChoreographer.setPaused(false);
        Thread.sleep(Math.max(0, 61_000 - (System.nanoTime() - PassengerDetailsTest.signedInAt) / 1_000_000));
        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        List<String> listed = new ArrayList<>();
        String booked = reference;
        for (int waited = 0; waited < 10_000 && listed.stream().noneMatch(t -> t.contains(booked)); waited += 200) {
            settle(200);
            listed.clear();
            MyBookingsTest.collectTexts(bookings.getWindow().getDecorView(), listed);
        }
        assertTrue("My bookings lacks " + reference + ": " + listed, listed.stream().anyMatch(t -> t.contains(booked)));
    }

    @Test
    public void aVoucherAppliedOnThePriceQuotePaysItsPartOfTheBookingAndIsUsedUp() throws Exception {
        // Alice Walker's eVoucher of 150 GBP, applied on her price quote of 389 GBP, leaves 239 GBP.
        PassengerDetailsTest.signInAsAlice();
        NFSAvailabilityActivity quote = ApplyVoucherTest.searchAndQuote();
        ApplyVoucherDialog dialog = ApplyVoucherTest.openDialog(quote);
        ApplyVoucherTest.submit(dialog, "Walker", "alice.walker@example.com", "123-4567890123");
        AvailabilityTest.waitFor(() -> dialog.getDialog() == null);
        PaymentActivity payment = openPayment(PassengerDetailsTest.openPassengerDetails(quote), "£239.00");
        PCIPTokenizationRegistry.completeNextForTest(new PCIPTokenizationSuccess("tok-4111",
                PaymentMethodType.VISA, new PCIPCardInfo("4111 xxxx xxxx 1111", new CardExpiryDate(12, 2030))));
        click(payment, payment.getString(R.string.fs_agree_pay));
        stateAfterWaiting(payment, PaymentViewState.Confirmation.class);

        // The booking redeemed the voucher: applied again (frames run again for the dialog's fields), the vouchers
        // service refuses it.
        ShadowChoreographer.setPaused(false);
        ApplyVoucherDialog second = ApplyVoucherTest.openDialog(quote);
        ApplyVoucherTest.submit(second, "Walker", "alice.walker@example.com", "123-4567890123");
        TextView error = second.getView().findViewById(R.id.error_message);
        AvailabilityTest.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNotNull("the used voucher was applied again", second.getDialog());
    }

    /** The payment methods the payment screen offers, once the payment options have loaded. */
    private static PaymentDetailsState detailsAfterLoading(PaymentActivity activity) throws InterruptedException {
        PaymentViewModel payment = new ViewModelProvider(activity).get(PaymentViewModel.class);
        for (int waited = 0; waited < 10_000; waited += 200) {
            PaymentViewState state = payment.getContainer().getStateFlow().getValue();
            if (state instanceof PaymentViewState.Details && ((PaymentViewState.Details) state).getDetails().getHasSavedCards()) {
                return ((PaymentViewState.Details) state).getDetails();
            }
            settle(200);
        }
        throw new AssertionError("no saved cards offered: " + payment.getContainer().getStateFlow().getValue());
    }

    @Test
    public void aSavedCardIsOfferedAndPaysWithItsSecurityCode() throws Exception {
        // Alice saved a Visa ending 1111 (her default) and an American Express ending 0005; her Mastercard expired.
        PaymentActivity payment = openPaymentForAlice();
        List<MenuEntry> methods = detailsAfterLoading(payment).getPaymentMethodState().getEntries();
        List<String> names = new ArrayList<>();
        for (MenuEntry method : methods) {
            names.add(method.getDisplayName().replace("\u200B", ""));
        }
        assertEquals(Arrays.asList("Visa - 1111", "American Express - 0005", payment.getString(R.string.nfs_add_new_card)), names);
        assertTrue(texts(payment).toString(), texts(payment).contains(methods.get(0).getDisplayName()));

        // Choosing the American Express from the opened payment method menu: agreeing to pay asks the card tokenization
        // for its security code only.
        click(payment, methods.get(0).getDisplayName());
        click(payment, methods.get(1).getDisplayName());
        assertTrue(texts(payment).toString(), texts(payment).contains(methods.get(1).getDisplayName()));
        PCIPTokenizationRegistry.completeNextForTest(new PCIPTokenizationSuccess("tok-cvv-0005",
                PaymentMethodType.AMERICAN_EXPRESS, new PCIPCardInfo("3782 xxxxxx x0005", new CardExpiryDate(1, 2028))));
        clickWithoutSettling(payment, payment.getString(R.string.fs_agree_pay));
        CvvOnlyCard asked = PCIPTokenizationRegistry.INSTANCE.getTokenization().getCvvOnlyCard$lib_release();
        assertNotNull("a new card was asked for", asked);
        assertEquals(PaymentMethodType.AMERICAN_EXPRESS, asked.getType());

        // The bookings service takes the saved card (its alias) and books.
        PaymentViewState.Confirmation booked =
                (PaymentViewState.Confirmation) stateAfterWaiting(payment, PaymentViewState.Confirmation.class);
        assertTrue(booked.getBookingReference(), booked.getBookingReference().matches("N[A-Z]{2}[0-9]{3}"));
        // The confirmation's header names the destination, New York.
        assertTrue(texts(payment).toString(),
                texts(payment).contains(payment.getString(R.string.confirmation_destination_header, "New York")));
    }

    @Test
    public void theInformationRowsOpenTheirInformation() throws Exception {
        PaymentActivity payment = openPaymentForAlice();
        // Important information: the travel documents of the route's countries, as the payment options give them.
        List<String> important = openModal(payment, R.string.nfs_important_information_header);
        assertTrue(important.toString(), important.stream().anyMatch(t -> t.contains("United Kingdom and United States")));
        // Forbidden articles: the hand baggage and forbidden articles grids name their items.
        List<String> forbidden = openModal(payment, R.string.nfs_forbidden_articles_header);
        assertTrue(forbidden.toString(), forbidden.contains(payment.getString(R.string.fs_spare_batteries)));
        assertTrue(forbidden.toString(), forbidden.contains(payment.getString(R.string.fs_explosives)));
    }

    /** The texts of the information screen that the payment's row with this header opens. */
    private static List<String> openModal(PaymentActivity payment, int header) throws InterruptedException {
        click(payment, payment.getString(header));
        NFSModalActivity modal = Robolectric.buildActivity(NFSModalActivity.class, shadowOf(payment).getNextStartedActivity()).setup().get();
        settle(500);
        List<String> texts = new ArrayList<>();
        MyBookingsTest.collectTexts(modal.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void aDeclinedCardStaysOnThePaymentDetailsWithTheError() throws Exception {
        PaymentActivity payment = openPaymentForAlice();
        click(payment, payment.getString(R.string.fs_agree_pay));

        PaymentViewState.Details details = (PaymentViewState.Details) stateAfterWaiting(payment, PaymentViewState.Details.class);
        assertNotNull("no error shown", details.getDialog());
        assertEquals(R.string.tokenization_error, details.getDialog().getMessageRes());
    }
}
