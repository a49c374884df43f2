package com.ba.mobile.activity.book.lowestprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/** The lowest-price screen (drawer: "Lowest price") lists the year's cheapest fare to each destination. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class LowestPricePerYearTest {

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
        ListView list = activity.findViewById(android.R.id.list);
        for (int waited = 0; list.getAdapter().getCount() == 0 && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ListAdapter adapter = list.getAdapter();
        Map<String, Integer> prices = new HashMap<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            String price = ((TextView) row.findViewById(R.id.lppy_row_price)).getText().toString();
            assertTrue("no price in " + price, price.matches("£[0-9,]+"));
            prices.put(((TextView) row.findViewById(R.id.lppy_row_city)).getText().toString(),
                    Integer.parseInt(price.substring(1).replace(",", "")));
        }
        // The stand-in flies from London to eight cities; a return to Paris costs less than one to New York.
        assertEquals(prices.toString(), 8, prices.size());
        assertTrue(prices.toString(), prices.get("Paris") < prices.get("New York"));
    }
}
