package com.ba.mobile.boardingpasses.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.MediaStoreStandIn;
import com.ba.mobile.activity.bookings.ManageBoardingPassActivity;
import com.ba.mobile.activity.bookings.ManageBoardingPassTest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/**
 * Boarding pass as PDF (remote config "NewBoardingPass" and "BoardingPassPdfEnabled" on): on manage
 * boarding passes, the checked-in member's row issues her pass through the new boarding pass service,
 * saves its PDF in the device's Downloads and shows it in the PDF dialog, read from the app's cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = com.ba.mobile.SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class BoardingPassPdfTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        SERVER.setSwitch("BoardingPassPdfEnabled", true);
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void savesTheCheckedInMembersPassAsPdfAndShowsIt() throws Exception {
        MediaStoreStandIn downloads = MediaStoreStandIn.install();
        ManageBoardingPassActivity activity = ManageBoardingPassTest.openAfterCheckIn();
        String flightId = activity.getFlightSegment().getSegmentId();

        // Chiara Rossi checked in: her row fetches her pass as PDF and shows it.
        ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(com.ba.mobile.R.id.mbp_boarding_pass_list))
                .getChildAt(2).performClick();
        BoardingPassPdfDialogFragment dialog = null;
        File cached = new File(activity.getCacheDir(), "boarding_pass_" + flightId + ".pdf");
        for (int waited = 0; (dialog == null || !cached.exists()) && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            dialog = (BoardingPassPdfDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(BoardingPassPdfDialogFragment.TAG);
            Thread.sleep(100);
        }
        assertNotNull("the boarding pass PDF was not shown", dialog);

        // The PDF was saved in Downloads under the flight's name.
        assertEquals(1, downloads.names.size());
        Uri saved = downloads.names.keySet().iterator().next();
        assertEquals("boarding_pass_" + flightId + ".pdf", downloads.names.get(saved));

        // The dialog shows the saved PDF, copied into the app's cache: her pass, with her name and seat.
        assertTrue("the PDF was not copied into the cache", cached.exists());
        String pdf = new String(Files.readAllBytes(cached.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.substring(0, 8), pdf.startsWith("%PDF"));
        assertTrue(pdf, pdf.contains("(Ms Chiara Rossi) Tj"));
        assertTrue(pdf, pdf.matches("(?s).*\\(Cabin [A-Za-z ]+ Seat [0-9]+A\\).*"));
    }
}
