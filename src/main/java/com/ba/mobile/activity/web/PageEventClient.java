/*
 * Page-event client that MobileWebActivity installs on its WebView, with URL overriding inherited
 * from UrlOverrideClient. It reads and drives the activity only through the activity's static
 * helpers and public methods. Finished pages lead to the timing log, login id fill, SOLP HTML
 * capture, or flight-list, check-in and upgrade checks. A check-in return seen at page start ends
 * the activity. Load errors show a bundled error page, form resubmissions are always resent, and
 * SSL errors are logged before default handling.
 */
package com.ba.mobile.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.activity.bookings.ManageBoardingPassActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.UrlEnum;

import java.io.InputStream;

import unnamed.BoardingPassPrefs;
import unnamed.BookingManager;
import unnamed.ErrorReporter;
import unnamed.CheckInStateResolver;
import unnamed.FlightSegmentHelper;
import unnamed.Logger;
import com.ba.mobile.utils.DataConversion;
import unnamed.Strings;

public class PageEventClient extends MobileWebActivity.UrlOverrideClient {
    public final MobileWebActivity activity;

    public PageEventClient(MobileWebActivity activity) {
        // UrlOverrideClient is an inner class, so it needs an enclosing instance; the same
        // activity is kept for all callbacks.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // Ends the timing that handleUrlOverride started for the same marker.
            if (url.contains("eId=111011")) {
                MobileWebActivity.runTimingLog(activity, url, true);
            }

            // The branches exclude each other: redeem pages get the login id, the SOLP response
            // page is passed to the bridge, and only other pages go through the flight-list,
            // check-in and upgrade checks.
            if (url.contains("redeem")) {
                MobileWebActivity.runLoginIdFill(activity, view);
            } else if (url.contains(UrlEnum.SOLP_RESP_LINK.getUrl())) {
                // The javascript: URL runs in the page and calls the bridge's processHTML with the
                // inner HTML of the html element.
                view.loadUrl(
                        String.format(
                                "javascript:window.%s.processHTML(document.getElementsByTagName('html')[0].innerHTML);",
                                "HTMLOUT"));
            } else {

                if (MobileWebActivity.isFromPlan(activity)) {
                    MobileWebActivity.runFlightListCheck(activity, view);
                }
                MobileWebActivity.runCheckInReturnCheck(activity, url);
                MobileWebActivity.runUpgradeReturnCheck(activity, url);
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            // check in return url
            if (url.contains(
                    activity.getString(Strings.url_eID) + activity.getString(Strings.url_eid_check_in_return))
                    && CheckInStateResolver.isCheckedIn(
                            FlightSegmentHelper.findFlightSegment(
                                    BookingManager.getInstance().getAllBookings(),
                                    MobileWebActivity.getFlightId(activity),
                                    MobileWebActivity.getBookingReference(activity)))) {
                Logger.verbose("WebView - checkInReturnUrl match");
                if (!MobileWebActivity.isFromMbp(activity)) {

                    Intent mbpIntent = new Intent(activity, ManageBoardingPassActivity.class);
                    mbpIntent.putExtra(IntentExtraEnum.FLIGHT_ID.key, MobileWebActivity.getFlightId(activity));
                    mbpIntent.putExtra(
                            IntentExtraEnum.BOOKING_REFERENCE.key, MobileWebActivity.getBookingReference(activity));
                    activity.startActivity(mbpIntent);
                }
                BoardingPassPrefs.setCheckedInFlight(
                        FlightSegmentHelper.findFlightSegment(
                                BookingManager.getInstance().getAllBookings(),
                                MobileWebActivity.getFlightId(activity),
                                MobileWebActivity.getBookingReference(activity)));

                activity.finish();
            } else {
                super.onPageStarted(view, url, favicon);
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onReceivedError(
            WebView view, int errorCode, String description, String failingUrl) {
        try {
            // Handle the error
            InputStream is =
                    BritishAirwaysApplication.getInstance().getAssets().open(activity.getString(Strings.error_page));
            String data = DataConversion.convertInputStreamToString(is);
            MobileWebActivity.getWebView(activity).loadData(data, "text/html", null);

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Form data is always resent, without asking the user.
        resend.sendToTarget();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.error(
                "SSL Error received in MobileWeb for url: "
                        + view.getUrl()
                        + ". SSL error for domain: "
                        + error.getUrl());
        // After logging, default handling applies, which cancels the load.
        super.onReceivedSslError(view, handler, error);
    }
}
