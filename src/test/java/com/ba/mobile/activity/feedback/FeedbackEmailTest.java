/*
 * Drives the feedback screen under Robolectric: a click on the email button must start a chooser
 * for result whose wrapped ACTION_SEND text contains 1.0.0, and feeding RESULT_OK back for that
 * chooser must show the thank-you view and hide the email button. Class setup installs
 * AndroidKeyStoreStandIn and sets app.environment.url to the started server before any activity is
 * built.
 */
package com.ba.mobile.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ba.mobile.AndroidKeyStoreStandIn;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.ViewIds;

/**
 * The feedback screen's email button opens a mail chooser with the app's details in the message;
 * a sent message swaps the form for the thank-you text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class FeedbackEmailTest {

    /**
     * One server for every test in the class, started in startServer and stopped once in
     * stopServer.
     */
    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AndroidKeyStoreStandIn.install();
        // start() returns the address, so the property is set before FeedbackActivity is built.
        System.setProperty("app.environment.url", SERVER.start());
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void sentFeedbackEmailShowsTheThankYou() throws InterruptedException {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        screen.findViewById(ViewIds.emailFeedback).performClick();
        ShadowActivity.IntentForResult chooser = null;
        // Polls for up to 5 s in 50 ms steps, idling the main looper each time so posted work
        // runs; the first activity started for result ends the loop.
        for (int waited = 0; chooser == null && waited < 5_000; waited += 50) {
            ShadowLooper.idleMainLooper();
            chooser = shadowOf(screen).getNextStartedActivityForResult();
            Thread.sleep(50);
        }
        assertNotNull("the email button opened no mail chooser", chooser);
        // The chooser carries the mail intent in EXTRA_INTENT; if that extra were absent, email
        // would be null and the next line would throw.
        Intent email = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT), email.getStringExtra(Intent.EXTRA_TEXT).contains("1.0.0"));

        // Returns RESULT_OK for the chooser's own intent, then idles so the screen's visibility
        // changes run before they are checked.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.successThankYou).getVisibility());
        assertEquals(View.GONE, screen.findViewById(ViewIds.emailFeedback).getVisibility());
    }
}
