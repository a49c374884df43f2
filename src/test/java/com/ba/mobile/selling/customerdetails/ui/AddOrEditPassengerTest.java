package com.ba.mobile.selling.customerdetails.ui;

import static com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest.settle;
import static com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest.tap;
import static com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import stubs.server.StandInServer;
import unnamed.AccountManager;

/**
 * Editing a passenger from passenger details: Edit opens the passenger's details as the customers
 * service holds them, Continue checks the names and goes back to the passenger list, which shows
 * the edited passenger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class AddOrEditPassengerTest {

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

    private CustomerDetailsActivity activity;

    private Fragment shownFragment() {
        return activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Alice Walker (12345678), signed in, searched for two adults and got a quote of 920.50 GBP: on
     * passenger details she taps Edit on Tom Walker, her companion; returns the edit screen.
     */
    private View editTom() throws InterruptedException {
        activity = PassengerDetailsTest.openPassengerDetailsAsAlice(SERVER);
        RecyclerView passengers = activity.findViewById(R.id.recyclerView);
        assertEquals("Mr Tom Walker", ((TextView) passengers.getChildAt(2).findViewById(R.id.passenger_name_text_view)).getText().toString());
        tap(passengers.getChildAt(2).findViewById(R.id.edit_button));
        assertTrue(String.valueOf(shownFragment()), shownFragment() instanceof AddOrEditPassengerFragment);
        return shownFragment().requireView();
    }

    @After
    public void resumeFramesAndSignOut() {
        ShadowChoreographer.setPaused(false);
        AccountManager.getInstance().clear();
    }

    @Test
    public void tomsDetailsAreEditedAndThePassengerListShowsHisNewName() throws InterruptedException {
        View edit = editTom();
        List<String> form = texts(edit);
        // His title, names and date of birth from the customers service; gender to choose.
        assertTrue(form.toString(), form.containsAll(List.of("Mr", "Tom", "Walker", "02 Mar 1984")));

        ((EditText) edit.findViewById(R.id.add_edit_first_name)).setText("Thomas");
        settle(500);
        tap(edit.findViewById(R.id.add_edit_continue));
        assertTrue(String.valueOf(shownFragment()), shownFragment() instanceof PassengerListFragment);
        List<String> list = texts(shownFragment().requireView().findViewById(R.id.recyclerView));
        assertTrue(list.toString(), list.contains("Mr Thomas Walker"));
        assertFalse(list.toString(), list.contains("Mr Tom Walker"));
    }

    @Test
    public void aFirstNameWithADigitIsRefusedWithAMessage() throws InterruptedException {
        View edit = editTom();
        ((EditText) edit.findViewById(R.id.add_edit_first_name)).setText("T0m");
        settle(500);
        tap(edit.findViewById(R.id.add_edit_continue));

        String message = null;
        for (Fragment shown : activity.navHostFragment.getChildFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null) {
                message = texts(((DialogFragment) shown).getDialog().getWindow().getDecorView()).toString();
            }
        }
        assertEquals("[" + activity.getString(R.string.fs_person_paying_firstname_error) + ", "
                + activity.getString(R.string.cancel) + "]", message);
        assertTrue(String.valueOf(shownFragment()), shownFragment() instanceof AddOrEditPassengerFragment);
    }
}
