/*
 * Robolectric tests of the edit-passenger form reached from passenger details. Each test calls
 * editTom, which reuses PassengerDetailsTest's sign-in and quote steps, taps Edit on Tom's row and
 * returns the form's view. The tests then type or pick values, tap Continue, and check either the
 * passenger list or the message dialog over the form. The shared tap and settle helpers move the
 * clock and run the main looper. editTom leaves Choreographer frames paused, so resumeFrames
 * unpauses them after each test. The activity field is set by editTom and read by shownFragment
 * and shownMessage, so both need editTom to have run first.
 */
package com.ba.mobile.selling.customerdetails.ui;

import static com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest.settle;
import static com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest.tap;
import static com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/**
 * Editing a passenger from passenger details: Edit opens the passenger's details as the customers
 * service holds them, Continue checks the names and goes back to the passenger list, which shows
 * the edited passenger. The date of birth picked must suit the passenger's type at departure, and
 * a frequent flyer programme is chosen from a list, its number checked on Continue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class AddOrEditPassengerTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    // Null until editTom sets it.
    private CustomerDetailsActivity activity;

    private Fragment shownFragment() {
        // The tests read this fragment's type to tell which screen the last tap reached.
        return activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Alice Walker (12345678), signed in, searched for one adult and got a quote (PassengerDetailsTest's
     * steps): on passenger details she taps Edit on Tom Walker, her companion; returns the edit screen.
     */
    private View editTom() throws Exception {
        // Returns with frames paused; resumeFrames unpauses them after the test.
        activity = PassengerDetailsTest.openPassengerDetailsAsAlice();
        RecyclerView passengers = activity.findViewById(R.id.recyclerView);
        // Row 0 is the header and row 1 is Alice, so Tom is child 2. This check fails early if the
        // row order changes, before the wrong passenger is edited.
        assertEquals("Mr Tom Walker", ((TextView) passengers.getChildAt(2).findViewById(R.id.passenger_name_text_view)).getText().toString());
        tap(passengers.getChildAt(2).findViewById(R.id.edit_button));
        // The fragment goes into the failure message, so a failure names the screen that was
        // actually reached.
        assertTrue(String.valueOf(shownFragment()), shownFragment() instanceof AddOrEditPassengerFragment);
        return shownFragment().requireView();
    }

    @After
    public void resumeFrames() {
        // The paused flag is static Robolectric state. Without this, a later test in the same run
        // would start with frames paused.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void tomsDetailsAreEditedAndThePassengerListShowsHisNewName() throws Exception {
        View edit = editTom();
        // texts keeps only TextViews that are shown, so fields hidden on the form are left out.
        List<String> form = texts(edit);
        // His title, names and date of birth from the customers service; gender to choose.
        assertTrue(form.toString(), form.containsAll(List.of("Mr", "Tom", "Walker", "02 Mar 1984")));

        ((EditText) edit.findViewById(R.id.add_edit_first_name)).setText("Thomas");
        // Runs the main looper for about 500 ms so the form takes in the new name before Continue
        // reads it.
        settle(500);
        tap(edit.findViewById(R.id.add_edit_continue));
        assertTrue(String.valueOf(shownFragment()), shownFragment() instanceof PassengerListFragment);
        List<String> list = texts(shownFragment().requireView().findViewById(R.id.recyclerView));
        assertTrue(list.toString(), list.contains("Mr Thomas Walker"));
        assertFalse(list.toString(), list.contains("Mr Tom Walker"));
    }

    /** The texts of the message dialog shown over the form, or null. */
    private String shownMessage() {
        // Stays null when no dialog fragment has a live dialog.
        String message = null;
        // Every fragment is checked and the last match overwrites earlier ones, so with two
        // dialogs only the later one's texts come back.
        for (Fragment shown : activity.navHostFragment.getChildFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null) {
                // The List's toString form, for example "[message, Cancel]", which is the form the
                // tests compare against.
                message = texts(((DialogFragment) shown).getDialog().getWindow().getDecorView()).toString();
            }
        }
        return message;
    }

    /** Clicks the composed entry that shows the given text in the form's drop-down list. */
    private static void chooseFromList(View edit, String entry) throws InterruptedException {
        ViewGroup list = edit.findViewById(R.id.add_edit_dialog_compose_view);
        // The drop-down is composed inside this view group; its first child is the compose root,
        // which exposes the semantics tree.
        ViewRootForTest root = (ViewRootForTest) list.getChildAt(0);
        // Measures and lays out first, so the semantics tree reflects the latest composition
        // before it is searched.
        root.measureAndLayoutForTest();
        SemanticsNode node = find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), entry);
        assertTrue("no entry " + entry, node != null);
        // The click action belongs to the node whose own text matched, so the entry must itself
        // carry the click.
        AccessibilityAction<Function0<Boolean>> click =
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        settle(1000);
    }

    // Depth-first, parent before children. It returns the first node whose first text equals the
    // given text exactly, or null when none does.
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

    /** Taps the date of birth, picks the given day in the date picker and lets the form redraw. */
    private static void pickDateOfBirth(View edit, int year, int month, int day) throws InterruptedException {
        // The tap opens a DatePickerDialog, which is read back as Robolectric's latest dialog.
        tap(edit.findViewById(R.id.add_edit_date_of_birth_layout));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so July passed as 7 becomes 6.
        picker.updateDate(year, month - 1, day);
        // The positive button hands the picked date to the form, as a user's OK would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1000);
    }

    @Test
    public void aDateOfBirthTooRecentForAnAdultIsRefusedAndAnAdultsIsShown() throws Exception {
        View edit = editTom();
        EditText dateOfBirth = edit.findViewById(R.id.add_edit_date_of_birth);
        // Born in 2020: a child when the flight leaves in ten days, not an adult.
        pickDateOfBirth(edit, 2020, 1, 1);
        // A refused date leaves the field empty and shows the hint again.
        assertEquals("", dateOfBirth.getText().toString());
        assertEquals(activity.getString(R.string.fs_dob), String.valueOf(dateOfBirth.getHint()));
        // The error joins the date-of-birth detail text and the adult description with a single
        // space.
        assertEquals(activity.getString(R.string.fs_dob_detail) + " " + activity.getString(R.string.fs_adult_full_description),
                String.valueOf(dateOfBirth.getError()));

        // A 1985 birth date fits an adult, so the field shows it formatted as day, short month and
        // year, and the error clears.
        pickDateOfBirth(edit, 1985, 7, 14);
        assertEquals("14 Jul 1985", dateOfBirth.getText().toString());
        assertNull(dateOfBirth.getError());
    }

    @Test
    public void tomsProgrammeIsChosenAndANumberWithASymbolIsRefused() throws Exception {
        View edit = editTom();
        View programme = edit.findViewById(R.id.add_edit_frequent_flyer_programme_layout);
        // isShown is false while the layout or any of its ancestors is not visible.
        assertFalse("he gave no frequent flyer number yet", programme.isShown());
        tap(edit.findViewById(R.id.add_edit_frequent_flyer_yes));
        assertTrue(programme.isShown());

        // Tapping the programme layout opens the composed drop-down that chooseFromList searches.
        tap(programme);
        chooseFromList(edit, "Iberia Plus");
        assertEquals("Iberia Plus", ((TextView) edit.findViewById(R.id.add_edit_frequent_flyer_programme)).getText().toString());

        ((EditText) edit.findViewById(R.id.add_edit_frequent_flyer_number)).setText("IB-4711");
        settle(500);
        tap(edit.findViewById(R.id.add_edit_continue));
        // The dialog's texts in view order: the frequent flyer error, then Cancel.
        assertEquals("[" + activity.getString(R.string.fs_add_passenger_frequent_flyer_error) + ", "
                + activity.getString(R.string.cancel) + "]", shownMessage());
        // A refused number keeps the form on screen.
        assertTrue(String.valueOf(shownFragment()), shownFragment() instanceof AddOrEditPassengerFragment);
    }

    @Test
    public void aFirstNameWithADigitIsRefusedWithAMessage() throws Exception {
        View edit = editTom();
        ((EditText) edit.findViewById(R.id.add_edit_first_name)).setText("T0m");
        settle(500);
        tap(edit.findViewById(R.id.add_edit_continue));

        // A digit in the first name is refused with the first-name error, then Cancel.
        assertEquals("[" + activity.getString(R.string.fs_person_paying_firstname_error) + ", "
                + activity.getString(R.string.cancel) + "]", shownMessage());
        assertTrue(String.valueOf(shownFragment()), shownFragment() instanceof AddOrEditPassengerFragment);
    }
}
