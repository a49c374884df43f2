package com.ba.mobile.boardingpasses.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.bookings.QuickCheckinTest;
import com.ba.mobile.activity.launch.LaunchActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import stubs.server.StandInServer;

/**
 * My boarding passes (the drawer's "My boarding passes"): once the member is checked in on today's
 * flight, the home screen's check-in button has the boarding pass issued and kept; the list shows
 * that flight, and tapping it shows the pass with the seat check-in gave and its QR code, under a title bar whose
 * close action closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = com.ba.mobile.SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class AllBoardingPassesTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void showsTheIssuedBoardingPassOfTodaysFlight() throws Exception {
        QuickCheckinTest.checkInTheMemberOnTodaysFlightWithOneBag();

        // Home: its check-in button asks for the boarding pass of the checked-in flight and keeps it.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        for (int waited = 0; waited < 5_000; waited += 500) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(500);
        }

        AllBoardingPassesActivity passes = Robolectric.buildActivity(AllBoardingPassesActivity.class).setup().get();
        RecyclerView list = passes.findViewById(R.id.boardingPassesRecycleViewer);
        for (int waited = 0; list.getChildCount() == 0 && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(1, list.getChildCount());
        assertEquals(View.GONE, passes.findViewById(R.id.emptyText).getVisibility());
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("CHK246"));
        // Rows are parted by a thin line, not a block.
        int separator = list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(0));
        assertTrue("separator " + separator + " px", separator > 0 && separator <= Math.round(passes.getResources().getDisplayMetrics().density));

        list.getChildAt(0).performClick();
        DialogFragment pass = null;
        for (int waited = 0; pass == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            for (Fragment host : passes.getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f instanceof BoardingPassQrDialogFragment && f.getView() != null) {
                        pass = (DialogFragment) f;
                    }
                }
            }
        }
        assertNotNull("the boarding pass did not open", pass);
        // Its page comes once the view model's state reaches the pager.
        View page = pass.getView();
        for (int waited = 0; page.findViewById(R.id.barcode) == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // The pass names the passenger, the seat check-in gave (row of the booking, seat A) and its QR code.
        String shown = texts(page);
        assertTrue(shown, shown.contains("[Rossi]"));
        assertTrue(shown, shown.matches("(?s).*\\[[^\\]]*[0-9]+A\\].*"));
        // Each time sits under its label.
        assertTrue(shown, shown.matches("(?s).*\\[Boarding at\\]\\[[0-9]{2}:[0-9]{2}\\].*"));
        ImageView barcode = page.findViewById(R.id.barcode);
        assertNotNull("no QR code", barcode.getDrawable());

        // The title bar sits above the pass, and its close action closes it.
        View bar = pass.getView().findViewById(R.id.appbar);
        assertTrue(bar.getBottom() > 0 && bar.getBottom() <= pass.getView().findViewById(R.id.inner_layout).getTop());
        ((Toolbar) pass.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_close, 0);
        ShadowLooper.idleMainLooper();
        assertFalse("the pass stayed open", pass.isAdded());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
