/*
 * Follows the about screen's policy link into the mobile web screen, accepts cookie consent and
 * checks both the address the web view loads and the page the server returns for it. The link's
 * click starts the web activity right away, while the consent dialog and the page load appear
 * later, so both are polled for by idling the main looper every 50 ms for up to 5 seconds. The
 * base address comes from the local server, which the class setup starts before the test and puts
 * in the app.environment.url property.
 */
package com.ba.mobile.activity.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.activity.about.AboutActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.ViewIds;

/**
 * The about screen's policy link opens the mobile web screen, which asks for cookie consent and
 * then loads the policy page from the environment's web host with the choice in its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class MobileWebPolicyTest {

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
    public void policyLinkLoadsThePolicyPageAfterCookieConsent() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(ViewIds.policy).performClick();
        // Read without polling, because the click starts the web screen straight away.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(MobileWebActivity.class.getName(), next.getComponent().getClassName());

        MobileWebActivity web = Robolectric.buildActivity(MobileWebActivity.class, next).setup().get();
        // awaitDialog returns whatever dialog showed first; if that is not an AlertDialog, the
        // cast fails.
        AlertDialog consent = (AlertDialog) awaitDialog();
        assertNotNull("no cookie consent was asked", consent);
        // The positive button accepts all cookies, which the loaded address carries as
        // cookieconsent=acc.
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        WebView page = web.findViewById(ViewIds.webView);
        String url = null;
        for (int waited = 0; url == null && waited < 5_000; waited += 50) {
            ShadowLooper.idleMainLooper();
            url = shadowOf(page).getLastLoadedUrl();
            Thread.sleep(50);
        }
        // The whole address must match: server base, then the policy path, then the consent query.
        assertEquals(SERVER.baseUrl() + "/travel/fullpp/public/en_gb?cookieconsent=acc", url);
        String html;
        // The page is fetched directly from the server at the same address, since the web view's
        // shadow only records the URL and does not render the page.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("<h1>Privacy policy</h1>") && html.contains("Cookies: all cookies"));
    }

    /**
     * Polls for up to 5 seconds and returns null if no dialog ever shows.
     */
    private static android.app.Dialog awaitDialog() throws InterruptedException {
        for (int waited = 0; waited < 5_000; waited += 50) {
            ShadowLooper.idleMainLooper();
            if (ShadowDialog.getLatestDialog() != null) {
                return ShadowDialog.getLatestDialog();
            }
            Thread.sleep(50);
        }
        return null;
    }
}
