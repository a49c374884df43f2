/*
 * Walks the lowest-price calendar from the year list to a flight search. openPassengers picks
 * Paris in the year list, the first month item of the month-and-day fragment and that month's
 * first day. It checks the passenger screen's price, date and label widths, and it stores the
 * chosen day in the field day. The first test adds an adult and checks the
 * AvailabilitySearchParams of the search intent against that day. The second adds two infants and
 * expects a refusing dialog with no search. The helpers find text in a view tree, lay a screen out
 * at display size, click an adapter position through a freshly bound holder and poll with a
 * timeout assertion.
 */
package com.ba.mobile.activity.book.lowestprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.lowestprice.fragment.LowestPricePerMonthAndDayFragment;
import com.ba.mobile.lowestprice.presentation.model.LowestPricePerDayUiModel;
import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams;
import com.ba.mobile.selling.availability.domain.param.FlightSegmentParams;
import com.ba.mobile.selling.availability.ui.AvailabilityActivity;

import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.LowestPriceAdapter;
import unnamed.LowestPricePerMonthUiModel;
import unnamed.LowestPriceUiModel;

/**
 * The lowest-price calendar: a destination of the year's list -> its months -> a month's days -> a
 * day's fare with the passenger counts -> the flight search for that day and route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions", qualifiers = "w360dp-h640dp") // a phone's screen, as the start's
public class LowestPricePerMonthTest {

    /**
     * Shared by both tests; started once before the class and stopped after it.
     */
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

    /**
     * Set only by openPassengers, so a test must call it before reading the day; JUnit makes a new
     * instance per test, so the value never carries between tests.
     */
    private LowestPricePerDayUiModel day;

    @Test
    public void aDayOfAMonthToParisOpensItsPassengersThenTheSearch() throws InterruptedException {
        LowestPriceSelectPaxActivity pax = openPassengers();

        // Two adults, then the search.
        pax.findViewById(R.id.adultAddButton).performClick();
        pax.findViewById(R.id.btnFindFlight).performClick();
        // Read right after the click, with no idle, so the search intent must already be recorded.
        Intent search = shadowOf(pax).getNextStartedActivity();
        assertNotNull("no search started", search);
        AvailabilitySearchParams params = search.getParcelableExtra("searchParams");
        // London Heathrow to Paris Charles de Gaulle on the day, back a week later (the filter's 7 nights), for two adults.
        assertEquals(AvailabilityActivity.class.getName(), search.getComponent().getClassName());
        FlightSegmentParams out = params.getFlightSegments().get(0);
        // Compares against FlightSegmentParams.toString, so the exact text of that toString is
        // part of the check; LocalDate prints as year-month-day.
        assertEquals("FlightSegmentParams(originLocationCode=LocationCode(code=LHR), destinationLocationCode=LocationCode(code=CDG), "
                + "departureDate=" + day.getOutboundDate().toLocalDate() + ")", out.toString());
        // The return segment departs seven days after the outbound: a day on the 3rd of a month
        // returns on the 10th.
        assertEquals(day.getOutboundDate().toLocalDate().plusDays(7), params.getFlightSegments().get(1).getDepartureDate());
        // The screen starts with one adult, and the single add click makes two.
        assertEquals(2, params.getPassengerMix().getAdults());
    }

    @Test
    public void moreInfantsThanAdultsIsRefused() throws InterruptedException {
        LowestPriceSelectPaxActivity pax = openPassengers();
        // Two infants against the one starting adult, so infants outnumber adults.
        pax.findViewById(R.id.infantAddButton).performClick();
        pax.findViewById(R.id.infantAddButton).performClick();
        pax.findViewById(R.id.btnFindFlight).performClick();
        // Lets the refusal dialog post before it is looked up.
        ShadowLooper.idleMainLooper();
        assertNull("a search started", shadowOf(pax).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes whatever dialog was shown last, so the refusal must be the newest one.
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue("no infants message", shows(dialog.getWindow().getDecorView(), pax.getString(R.string.book_too_many_infants)));
    }

    /**
     * Depth-first search of the view tree, returning on the first TextView whose characters equal
     * text, which ignores any styling spans.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Paris in the year's list, its first month with a fare, that month's cheapest day: the passengers step. */
    private LowestPriceSelectPaxActivity openPassengers() throws InterruptedException {
        // The year's list: Paris.
        LowestPricePerYearActivity year = Robolectric.buildActivity(LowestPricePerYearActivity.class,
                LowestPricePerYearActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ListView list = year.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Builds each row from the adapter rather than reading on-screen children, so rows that
        // are not laid out are reached too; every row named Paris is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("Paris".contentEquals(((TextView) row.findViewById(R.id.lppy_row_city)).getText())) {
                row.performClick();
            }
        }
        Intent monthsIntent = shadowOf(year).getNextStartedActivity();
        // If no Paris row was clicked, monthsIntent is null and this line throws.
        assertEquals(LowestPricePerMonthAndDayActivity.class.getName(), monthsIntent.getComponent().getClassName());

        // Its months, then the first month with a fare, then that month's days.
        LowestPricePerMonthAndDayActivity months = Robolectric.buildActivity(LowestPricePerMonthAndDayActivity.class,
                monthsIntent).setup().get();
        LowestPricePerMonthAndDayFragment fragment = (LowestPricePerMonthAndDayFragment)
                months.getSupportFragmentManager().findFragmentById(R.id.lowest_price_month_and_day_fragment);
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        // The refresh button of a failed fetch is hidden above the months.
        assertFalse("the refresh button shows", fragment.getBinding().lowestPriceEmpty.refreshLppy.isShown());
        // Skips leading items that are not months; if none is a month, get runs past the end and
        // throws.
        int month = 0;
        while (!(fragment.adapter.getItems().get(month) instanceof LowestPricePerMonthUiModel)) {
            month++;
        }
        LowestPriceUiModel chosenMonth = fragment.adapter.getItems().get(month);
        click(fragment, month);
        // Waits until the adapter has swapped the months for days, which shows in its first item.
        waitFor(() -> fragment.adapter.getItemCount() > 0 && fragment.adapter.getItems().get(0) instanceof LowestPricePerDayUiModel);
        for (LowestPriceUiModel day : fragment.adapter.getItems()) {
            // Compares only the month, not the year, of every day against the chosen month.
            assertEquals(chosenMonth.getDate().getMonth(), ((LowestPricePerDayUiModel) day).getOutboundDate().getMonth());
        }

        // A day: its fare and passengers.
        day = (LowestPricePerDayUiModel) fragment.adapter.getItems().get(0);
        click(fragment, 0);
        Intent paxIntent = shadowOf(months).getNextStartedActivity();
        assertEquals(LowestPriceSelectPaxActivity.class.getName(), paxIntent.getComponent().getClassName());
        LowestPriceSelectPaxActivity pax = Robolectric.buildActivity(LowestPriceSelectPaxActivity.class, paxIntent).setup().get();
        // Lets the passenger screen bind its price and dates.
        ShadowLooper.idleMainLooper();
        TextView price = pax.findViewById(R.id.lppmPrice);
        // Contains, not equals, so text around the rounded price is allowed.
        assertTrue(price.getText().toString(), price.getText().toString().contains(day.getRoundedLowestPriceString()));
        // Two-digit day, month and year joined by slashes.
        assertEquals(day.getOutboundDate().format(DateTimeFormatter.ofPattern("dd/MM/yy")),
                ((TextView) pax.findViewById(R.id.lppdDateOut)).getText().toString());
        // On the screen, each passenger type's label has the width of the first column, as the adults' has.
        layOut(pax);
        ViewGroup rows = pax.findViewById(R.id.passenger_selection_view);
        // Starts at row 1 because each later row's label is compared with the label of row 0.
        for (int row = 1; row < rows.getChildCount(); row++) {
            assertEquals("row " + row, ((ViewGroup) rows.getChildAt(0)).getChildAt(0).getWidth(),
                    ((ViewGroup) rows.getChildAt(row)).getChildAt(0).getWidth());
        }
        return pax;
    }

    /** Lays the screen out at the display's size. */
    private static void layOut(Activity activity) {
        // Measures with EXACTLY specs at the display's pixels, whose size comes from the class's
        // w360dp-h640dp qualifiers, so the label widths compared below are real laid-out widths.
        View screen = activity.getWindow().getDecorView();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        screen.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, display.widthPixels, display.heightPixels);
    }

    /**
     * Creates a holder of the item's own view type and binds the position into it, so the click
     * does not depend on the RecyclerView having laid out that row.
     */
    private static void click(LowestPricePerMonthAndDayFragment fragment, int position) {
        RecyclerView recycler = fragment.getBinding().lowestPriceRecycler;
        LowestPriceAdapter.LowestPriceViewHolder holder = fragment.adapter.createViewHolder(recycler, fragment.adapter.getItemViewType(position));
        fragment.adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /**
     * Polls every 100 ms for up to 15 s and, unlike the other helpers of this kind, fails the test
     * if the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; !condition.getAsBoolean() && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
