/*
 * Checks the lowest-price year list against the local server, reading each row's city and price
 * through prices(). The first test expects eight destinations and Paris cheaper than New York. The
 * second opens the filter screen for a result, picks North America and one way, and returns the
 * filter's result to the list activity. It then expects only New York and Miami and the heading
 * "One way from London".
 */
package com.ba.mobile.activity.book.lowestprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/** The lowest-price screen (drawer: "Lowest price") lists the year's cheapest fare to each destination. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class LowestPricePerYearTest {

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

    @Test
    public void showsTheCheapestFareToEachDestinationFromLondon() throws InterruptedException {
        LowestPricePerYearActivity activity = Robolectric.buildActivity(LowestPricePerYearActivity.class,
                LowestPricePerYearActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits for the full list of eight rows before reading it.
        Map<String, Integer> prices = prices(activity, 8);
        // The stand-in flies from London to eight cities; a return to Paris costs less than one to New York.
        assertEquals(prices.toString(), 8, prices.size());
        assertTrue(prices.toString(), prices.get("Paris") < prices.get("New York"));
    }

    @Test
    public void aRegionChosenOnTheFilterScreenNarrowsTheList() throws InterruptedException {
        LowestPricePerYearActivity activity = Robolectric.buildActivity(LowestPricePerYearActivity.class,
                LowestPricePerYearActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waiting for all eight first means the later count of two comes from the filter, not from
        // a list still loading.
        assertEquals(8, prices(activity, 8).size());
        activity.findViewById(R.id.change).performClick();
        // The recorded request intent is passed back to receiveResult below.
        IntentForResult filter = shadowOf(activity).getNextStartedActivityForResult();
        LowestPriceFilterActivity filterActivity = Robolectric.buildActivity(LowestPriceFilterActivity.class, filter.intent).setup().get();
        GridView regions = filterActivity.findViewById(R.id.regionGrid);
        // getChildCount covers only the grid's current children, so only those regions are
        // searched.
        for (int i = 0; i < regions.getChildCount(); i++) {
            View region = regions.getChildAt(i);
            if (((TextView) region.findViewById(R.id.tvRegionName)).getText().toString().equals("North America")) {
                region.performClick();
            }
        }
        // Switches the filter to one way, which the heading checked below reflects.
        filterActivity.findViewById(R.id.onewayLL).performClick();
        shadowOf(filterActivity).clickMenuItem(R.id.doneFilter);
        // The done item must finish the filter screen before its result is read.
        assertTrue(filterActivity.isFinishing());
        // Hands the filter's result code and intent to the list activity, as the framework would
        // after the filter finishes.
        shadowOf(activity).receiveResult(filter.intent, shadowOf(filterActivity).getResultCode(), shadowOf(filterActivity).getResultIntent());
        // Of the stand-in's eight cities, New York and Miami are in North America; one way, from London
        // until another departure city is chosen.
        assertEquals(Set.of("New York", "Miami"), prices(activity, 2).keySet());
        assertEquals("One way from London", ((TextView) activity.findViewById(R.id.lppyFaresFrom)).getText().toString());
    }

    /** The city and price of each row, once the list shows the given number of rows (or after 15 s). */
    private static Map<String, Integer> prices(LowestPricePerYearActivity activity, int rows) throws InterruptedException {
        // Polls every 100 ms until the row count equals rows exactly, for up to 15 s, and reads
        // whatever rows exist then without failing on timeout.
        ListView list = activity.findViewById(android.R.id.list);
        for (int waited = 0; list.getAdapter().getCount() != rows && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ListAdapter adapter = list.getAdapter();
        Map<String, Integer> prices = new HashMap<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView builds a fresh row for each position.
            View row = adapter.getView(i, null, list);
            String price = ((TextView) row.findViewById(R.id.lppy_row_price)).getText().toString();
            // The price must be a pound sign followed only by digits and commas.
            assertTrue("no price in " + price, price.matches("£[0-9,]+"));
            // "£1,234" drops the pound sign and commas to become 1234; a repeated city name
            // overwrites its earlier entry, so the map can hold fewer cities than rows.
            prices.put(((TextView) row.findViewById(R.id.lppy_row_city)).getText().toString(),
                    Integer.parseInt(price.substring(1).replace(",", "")));
        }
        return prices;
    }
}
