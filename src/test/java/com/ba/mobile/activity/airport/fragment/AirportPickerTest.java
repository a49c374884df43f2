package com.ba.mobile.activity.airport.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.PlanTripActivity;
import com.ba.mobile.activity.book.fragment.PlanTripFragment;
import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.splash.SplashActivity;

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
import unnamed.ViewIds;

/**
 * After the start, the plan-a-trip screen's destination picker finds an airport by name and sets the choice; an
 * airport starred in the picker is still a favourite when the picker opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class AirportPickerTest {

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
    public void typedNamePicksTheDestination() throws InterruptedException {
        PlanTripActivity activity = planTrip();
        pick(activity, R.id.plan_trip_destination_airport, "Edin");
        PlanTripFragment planTrip =
                (PlanTripFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.plan_trip_fragment);
        Airport destination = planTrip.getViewModel().getDestinationLiveData().getValue();
        assertNotNull("no destination was set", destination);
        assertEquals("EDI", destination.getAirportCode());
    }

    @Test
    public void aStarredAirportIsStillAFavouriteWhenThePickerOpensAgain() throws InterruptedException {
        PlanTripActivity activity = planTrip();
        DialogFragment picker = openPicker(activity, R.id.plan_trip_destination_airport);
        RecyclerView list = find(picker, "Edin");
        assertEquals(R.drawable.ic_favorites_inactive_black, star(list));

        list.getChildAt(0).findViewById(ViewIds.airport_picker_item_favourite).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_favorites_active_black, edinburghStarOnceFavourite(picker));

        picker.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_favorites_active_black, edinburghStarOnceFavourite(openPicker(activity, R.id.plan_trip_destination_airport)));
    }

    /** Runs the start, then opens Plan a trip. */
    private static PlanTripActivity planTrip() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = null;
        for (int waited = 0; home == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            home = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the start did not finish", home);
        return Robolectric.buildActivity(PlanTripActivity.class).setup().get();
    }

    /** Taps a field of Plan a trip (From or To), types into the airport picker it opens and taps the one airport found. */
    public static void pick(PlanTripActivity activity, int field, String typed) throws InterruptedException {
        RecyclerView list = find(openPicker(activity, field), typed);
        assertEquals(typed, 1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(ViewIds.airport_picker_item_layout).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a field of Plan a trip; returns the airport picker it opens. */
    private static DialogFragment openPicker(PlanTripActivity activity, int field) {
        activity.findViewById(field).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker =
                (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AirportPickerFragment.TAG);
        assertNotNull("the airport picker did not open", picker);
        return picker;
    }

    /**
     * Types into the picker's search field; returns its list, laid out at a phone's size. The picker's favourites,
     * refreshed off the main thread while the start-up steps load the airports, can post the unfiltered list over
     * the typed filter, so the text is typed again (within 5 s) while the list still holds every airport.
     */
    private static RecyclerView find(DialogFragment picker, String typed) throws InterruptedException {
        View root = picker.getView();
        RecyclerView list = root.findViewById(ViewIds.airport_picker_list);
        ShadowLooper.idleMainLooper();
        EditText field = root.findViewById(ViewIds.airport_picker_search_text);
        // The list before this text: every airport, unless the text is already typed.
        int all = list.getAdapter() == null || typed.contentEquals(field.getText()) ? 0 : list.getAdapter().getItemCount();
        field.setText(typed);
        ShadowLooper.idleMainLooper();
        for (int waited = 0; list.getAdapter().getItemCount() >= all && all > 0 && waited < 5_000; waited += 100) {
            Thread.sleep(100);
            field.setText(typed);
            ShadowLooper.idleMainLooper();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Edinburgh's star once it shows a favourite (the favourites are stored off the main thread), or after 5 s. */
    private static int edinburghStarOnceFavourite(DialogFragment picker) throws InterruptedException {
        int shown = star(find(picker, "Edin"));
        for (int waited = 0; shown != R.drawable.ic_favorites_active_black && waited < 5_000; waited += 100) {
            Thread.sleep(100);
            shown = star(find(picker, "Edin"));
        }
        return shown;
    }

    /** The drawable of the first row's favourite star. */
    private static int star(RecyclerView list) {
        ImageView star = list.getChildAt(0).findViewById(ViewIds.airport_picker_item_favourite);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }
}
