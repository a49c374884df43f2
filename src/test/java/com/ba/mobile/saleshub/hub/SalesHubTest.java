/*
 * Drives the sales hub for one campaign whose URL is the local server's address plus /sale/winter.
 * The test waits for the page's list to become visible, lays it out very tall so its rows exist as
 * views, and walks the views once to gather visible texts and tiles. It then checks the header
 * title's contrast, the order of the first two "From" prices, and that the Paris tile starts the
 * lowest-price screen with the shared LowestPriceSearch set from LON to PAR.
 */
package com.ba.mobile.saleshub.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.lowestprice.LowestPricePerMonthAndDayActivity;
import com.ba.mobile.saleshub.components.TileItemView;
import com.ba.mobile.saleshub.hub.presentation.CampaignDetails;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
import unnamed.LowestPriceSearch;

/**
 * The sales hub (home's sales banner): a campaign page shows its sale with the cheapest fare to each destination,
 * and a destination's tile opens its lowest prices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class SalesHubTest {

    private static final StandInServer SERVER = new StandInServer();
    /**
     * Set once in the class setup and reused in the test to build the campaign's address.
     */
    private static String url;

    @BeforeClass
    public static void startServer() throws IOException {
        AndroidKeyStoreStandIn.install();
        url = SERVER.start();
        System.setProperty("app.environment.url", url);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void campaignPageShowsTheSaleAndATileOpensItsLowestPrices() throws InterruptedException {
        // Android creates the image library's provider (declared in the manifest) at start; Robolectric leaves it to us.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ba.mobile.com.squareup.picasso");
        SalesHubActivity activity = Robolectric.buildActivity(SalesHubActivity.class, SalesHubActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), new CampaignDetails(url + "/sale/winter", "winter"), null)).setup().get();
        RecyclerView page = activity.findViewById(R.id.recyclerView);
        // Polls up to 15 seconds for the list to show; a timeout does not fail here, the later
        // assertions do.
        for (int waited = 0; page.getVisibility() != View.VISIBLE && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // An exact height of 20,000 px lets the RecyclerView bind far more rows than a phone
        // screen holds, so texts and tiles from later destinations are in the view tree when it is
        // walked.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 20_000);
        List<String> texts = new ArrayList<>();
        List<TileItemView> tiles = new ArrayList<>();
        collect(page, texts, tiles);
        // The winter sale quotes return fares from London, one tile per destination, the cheapest first.
        assertTrue(texts.toString(), texts.contains("Winter sale") && texts.contains("Paris"));
        // The sale's title stands out from the header behind it (at least 3:1 in luminance contrast).
        TextView title = page.findViewById(R.id.headerTitle);
        // The header background must be a solid ColorDrawable; any other drawable makes the cast
        // throw and the test fail.
        float behind = Color.luminance(((ColorDrawable) page.findViewById(R.id.headerContainer).getBackground()).getColor());
        float text = Color.luminance(title.getCurrentTextColor());
        // Luminance contrast ratio: (lighter + 0.05) / (darker + 0.05), so white text at 1.0 on a
        // background of 0.2 gives 1.05 / 0.25 = 4.2, which passes.
        assertTrue(behind + " behind " + text, (Math.max(behind, text) + 0.05f) / (Math.min(behind, text) + 0.05f) >= 3);
        List<Integer> prices = new ArrayList<>();
        // Starts at 1 so the previous text always exists; each text right after a "From" label is
        // taken as a price with every non-digit removed, so "£129" becomes 129, and a text with no
        // digits would throw.
        for (int i = 1; i < texts.size(); i++) {
            if (texts.get(i - 1).equals("From")) {
                prices.add(Integer.parseInt(texts.get(i).replaceAll("[^0-9]", "")));
            }
        }
        // At least two prices are needed, and only the first two are compared, for the
        // cheapest-first order.
        assertTrue(texts.toString(), prices.size() > 1 && prices.get(0) <= prices.get(1));
        TileItemView paris = null;
        // Each tile is walked on its own with a throwaway tile list; with no break, the last tile
        // containing "Paris" is the one kept.
        for (TileItemView tile : tiles) {
            List<String> tileTexts = new ArrayList<>();
            collect(tile, tileTexts, new ArrayList<>());
            if (tileTexts.contains("Paris")) {
                paris = tile;
            }
        }
        assertNotNull(texts.toString(), paris);
        paris.performClick();
        Intent next = null;
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the tile opened no screen", next);
        assertEquals(LowestPricePerMonthAndDayActivity.class.getName(), next.getComponent().getClassName());
        // The tile's choice is read from the LowestPriceSearch singleton, not from the intent.
        assertEquals("PAR", LowestPriceSearch.getInstance().getDestinationCityCode());
        assertEquals("LON", LowestPriceSearch.getInstance().getOriginCityCode());
    }

    /**
     * Texts are added only for visible TextViews, but the walk still descends into hidden groups,
     * and tiles are collected whether visible or not.
     */
    private static void collect(View view, List<String> texts, List<TileItemView> tiles) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof TileItemView) {
            tiles.add((TileItemView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, tiles);
            }
        }
    }
}
