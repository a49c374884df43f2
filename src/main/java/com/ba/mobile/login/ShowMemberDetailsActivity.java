/*
 * Shows the logged-in customer's details held in BookingManager's LoginDetails, using one of two
 * layouts: a short one when isVanillaMember is set, or a fuller one with a tier card image, points
 * balances, member number and expiry dates. The refresh button reads stored credentials and starts
 * a DetailsRefresher task. Its worker thread calls doRefresh, which logs in again and records the
 * outcome in displayMessage; back on the UI thread, showRefreshResult shows a dialog and rebuilds
 * the screen through setupDisplay. Both logout buttons share one confirm-then-logout path that
 * returns to LaunchActivity, and leaving the screen cancels any running refresh.
 */
package com.ba.mobile.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.R;
import com.ba.mobile.WebViewActivity;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.boardingpass.CheckinBPHandlingActivity;
import com.ba.mobile.connect.URLS;
import com.ba.mobile.data.AuthGetUpcomingFlightsConstants;
import com.ba.mobile.data.Settings;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.LoginDetails;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowMemberDetailsActivity extends CheckinBPHandlingActivity {

    /**
     * Loaded from BookingManager each time setupDisplay runs; the logout listener reads errorLogin
     * from it to choose which analytics action to record.
     */
    private LoginDetails details = null;
    /**
     * Written by doRefresh on the worker thread and read by showRefreshResult on the UI thread
     * afterwards: null means the refresh succeeded, any other value is the message shown to the
     * user.
     */
    private String displayMessage = "";
    /**
     * Set together with password by the refresh click just before the task starts; doInBackground
     * reads both.
     */
    private String username = null;
    private String password = null;
    /**
     * The refresh task currently in flight, kept so that a new refresh, back navigation or destroy
     * can cancel it.
     */
    private DetailsRefresher refreshCusDetails;

    // Re-enables the refresh button after a delay
    protected Handler buttonClickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message re-enables the button; the message's what value is not checked.
            findViewById(R.id.refreshDetails).setEnabled(true);

            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, and setFeatureInt after it, or the
        // custom title bar is not applied; setupDisplay then needs the title view that the
        // titlebar layout supplies.
        super.onCreate(savedInstanceState);
        GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.MEMBER_DETAILS);

        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.showmemberdetailsview);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        setupDisplay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops AsyncTask from calling onPostExecute, so showRefreshResult never opens
        // dialogs on a closing activity.
        cancelRefreshTask();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelRefreshTask();
    }

    /**
     * Runs from onCreate and again after every refresh, re-reading LoginDetails so new values
     * appear. Any exception, such as a null tier or a non-numeric balance, drops straight to the
     * outer catch, leaving later fields as they were.
     */
    private void setupDisplay() {
        try {
            ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.t_member_details));
            details = BookingManager.getInstance().getLoginDetails();
            // The short layout hides the card, points, details block and refresh button, showing
            // only the name, email, a join button and logout.
            if (details.isVanillaMember) {
                findViewById(R.id.excard).setVisibility(View.GONE);
                findViewById(R.id.pointsDetails).setVisibility(View.GONE);
                findViewById(R.id.ecdetailsLayout).setVisibility(View.GONE);
                findViewById(R.id.refreshDetails).setVisibility(View.GONE);

                ((TextView) findViewById(R.id.name)).setText(details.title + " " + details.firstname + " " + details.surname);
                ((TextView) findViewById(R.id.regcustemail)).setText(details.emailAddress);

                Button joinECButton = (Button) findViewById(R.id.joinEC);
                joinECButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(ShowMemberDetailsActivity.this, WebViewActivity.class);
                        // The join page address comes from URLS under the "joinExecClub" key and
                        // opens inside WebViewActivity with a localized title.
                        String url = URLS.getUrl("joinExecClub");
                        intent.putExtra(WebViewActivity.KEY_FILE, url);
                        intent.putExtra(WebViewActivity.KEY_TITLE, getResources().getString(R.string.t_join_ec));

                        startActivity(intent);
                        GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION,
                                GoogleAnalyticsHelper.Action.JOIN_EC, GoogleAnalyticsHelper.Label.STARTED,                                   		                  	 
                                GoogleAnalyticsHelper.NewAction.USER_JOIN_EC_CLICK, 0);                     
                    }

                });

                Button btn = (Button) findViewById(R.id.regCustLogout);
                createLogoutBtn(btn);
            } else {
                findViewById(R.id.regdetailsLayout).setVisibility(View.GONE);
                // Blue is the fallback, so a tier that matches none of the five constants still
                // shows the blue card; a null tier throws at the first equals and ends
                // setupDisplay.
                int cardSource = R.drawable.blueexeccard;
                if (details.execClubTier.equals(AuthGetUpcomingFlightsConstants.BLUE)) {
                    cardSource = R.drawable.blueexeccard;
                } else if (details.execClubTier.equals(AuthGetUpcomingFlightsConstants.BRONZE)) {
                    cardSource = R.drawable.bronzeexeccard;
                } else if (details.execClubTier.equals(AuthGetUpcomingFlightsConstants.SILVER)) {
                    cardSource = R.drawable.silverexeccard;
                } else if (details.execClubTier.equals(AuthGetUpcomingFlightsConstants.GOLD)) {
                    cardSource = R.drawable.goldexeccard;
                } else if (details.execClubTier.equals(AuthGetUpcomingFlightsConstants.PREMIER)) {
                    cardSource = R.drawable.premierexeccard;
                }

                ((ImageView) findViewById(R.id.excard)).setImageResource(cardSource);
                ImageView image = (ImageView) findViewById(R.id.excard);

                // The image set just above is replaced by a scaled copy: the drawable is decoded
                // again and scaled with filtering to exactly 150 by 100 pixels, whatever its own
                // size.
                Bitmap bMap = BitmapFactory.decodeResource(getResources(), cardSource);
                Bitmap bMapScaled;
//				Set the correct image size and quality
                bMapScaled = Bitmap.createScaledBitmap(bMap, 150, 100, true);
                image.setImageBitmap(bMapScaled);

                ((TextView) findViewById(R.id.name)).setText(details.title + " " + details.firstname + " " + details.surname);
                ((TextView) findViewById(R.id.membertype)).setText(details.execClubTier + " member");
                if (details.milesBalance != null) {
                    // %,d inserts the default locale's grouping separator, so a balance of "12345"
                    // is shown as "12,345 Avios points" in an English locale; a non-numeric value
                    // throws and ends setupDisplay.
                    int i = Integer.parseInt(details.milesBalance);
                    String text = String.format("%,d Avios points", i);
                    ((TextView) findViewById(R.id.bamiles)).setText(text);
                } else {
                    ((TextView) findViewById(R.id.bamiles)).setText("");
                }
                if (details.tierPoints != null) {
                    int i = Integer.parseInt(details.tierPoints);
                    String text = String.format("%,d Tier Points", i);
                    ((TextView) findViewById(R.id.tierpoints)).setText(text);
                } else {
                    ((TextView) findViewById(R.id.tierpoints)).setText("");
                }
                ((TextView) findViewById(R.id.ecnumber)).setText(details.memberNumber);
                ((TextView) findViewById(R.id.email)).setText(details.emailAddress);
                // Selecting the view lets a marquee-ellipsized TextView scroll long addresses; it
                // has visible effect only if the layout uses marquee.
                findViewById(R.id.email).setSelected(true);
                // The parse pattern expects a yyyy-MM-dd date followed by the literal text +00:00;
                // the same formatter is later switched to the display pattern.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'+00:00'");
                Date memberExpDate = null;
                Date cardExpDate = null;
                // Each date is parsed in its own try so that a missing or malformed value only
                // blanks its own field; parse failures and null input both leave the Date null.
                try {
                    memberExpDate = df.parse(details.membershipYearEndDate);
                } catch (Exception e) {
                }
                try {
                    cardExpDate = df.parse(details.cardExpiryDate);
                } catch (Exception e) {
                }
                // Output is day, full month name and year; a missing membership end shows "-",
                // while a missing card expiry shows an empty field.
                df.applyPattern("dd MMMM yyyy");
                if (memberExpDate != null) {
                    ((TextView) findViewById(R.id.membershipend)).setText(df.format(memberExpDate));
                } else {
                    ((TextView) findViewById(R.id.membershipend)).setText("-");
                }
                if (cardExpDate != null) {
                    ((TextView) findViewById(R.id.cardexpiry)).setText(df.format(cardExpDate));
                } else {
                    ((TextView) findViewById(R.id.cardexpiry)).setText("");
                }

                Button refreshButton = (Button) findViewById(R.id.refreshDetails);

                refreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button stays disabled for 3000 ms whether or not the refresh has
                        // finished; buttonClickHandler re-enables it when the delayed message
                        // arrives.
                        v.setEnabled(false);
                        buttonClickHandler.sendEmptyMessageDelayed(R.id.refreshDetails, 3000);

                        Settings setting = new Settings(ShowMemberDetailsActivity.this);
                        // The stored credentials are one string split on '#': the first piece is
                        // the username and the second the password. With no '#' there is no second
                        // piece and the click throws. Any further '#' belongs to the password.
                        String[] splitUsernamePwd = setting.getUsernamePassword().split("#", 2);
                        username = splitUsernamePwd[0];
                        password = splitUsernamePwd[1];
                        // Runs only after username and password are set, because doInBackground
                        // reads those fields.
                        startUpdateRefreshTask();
                    }
                });

                Button btn = (Button) findViewById(R.id.logout);
                createLogoutBtn(btn);

            }
        } catch (Exception e) {
            // Exceptions are logged through analytics rather than rethrown, so the activity stays
            // open with whatever fields were filled.
            GoogleAnalyticsHelper.logException(e, true);
        }
    }

    /**
     * Shared by both layouts; the logout happens only after the user confirms in a yes/no dialog.
     */
    private void createLogoutBtn(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog dlg;
                dlg = new AlertDialog.Builder(ShowMemberDetailsActivity.this).create();
                dlg.setMessage(getResources().getString(R.string.member_details_logout_confirm));
                dlg.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Analytics are tracked before logout
                        GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION,
                                GoogleAnalyticsHelper.Action.LOGOUT, GoogleAnalyticsHelper.Label.DONE,
                                details.errorLogin ? GoogleAnalyticsHelper.NewAction.USER_LOGGED_OUT_NON_EXEC :
                                        GoogleAnalyticsHelper.NewAction.USER_LOGGED_OUT_EXEC, 0);

                        // Clears the login through BookingManager and updates the widget before
                        // navigating away, so neither keeps showing the old member.
                        BookingManager.getInstance().logout();
                        Utils.refreshWidget(getBaseContext());
                        Intent mIntent = new Intent(ShowMemberDetailsActivity.this, LaunchActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                        // LaunchActivity instance, and finish closes this screen too.
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);
                        finish();
                    }
                });
                // The no button has an empty listener; pressing it only dismisses the dialog.
                dlg.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                try {
                    // A failure to show the dialog, such as when the activity's window is already
                    // gone, is ignored.
                    dlg.show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Runs on the AsyncTask worker thread and reports through displayMessage: null means success,
     * otherwise it holds the fault string or BookingManager.lastError. If an exception is thrown,
     * displayMessage holds the generic connection error.
     */
    private void doRefresh(String username, String password) {
        try {
            GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION,
                    GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.STARTED,
                    GoogleAnalyticsHelper.NewAction.USER_REFRESH_DETAILS_REQUEST, 0);

            // This local details shadows the field, so the field still holds the old object until
            // setupDisplay reads LoginDetails again.
            final LoginDetails details = BookingManager.getInstance().login(ShowMemberDetailsActivity.this, username, password, false);

            if (details != null) {

                if (!details.errorLogin) {

                    GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION,
                            GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.SUCCESS,
                            GoogleAnalyticsHelper.NewAction.USER_REFRESH_DETAILS, 0);

                    displayMessage = null;
                    // Called only after a successful login, never on the fault or null paths.
                    Utils.updateNextPinReentryTime();
                } else {

                    GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION,
                            GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.FAILURE,
                            GoogleAnalyticsHelper.NewAction.USER_REFRESH_DETAILS_ERROR, details.faultstring, 0);

                    displayMessage = details.faultstring;
                }

            } else {

                GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION,
                        GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.FAILURE,
                        GoogleAnalyticsHelper.NewAction.USER_REFRESH_DETAILS, 1);

                // A null result means no details came back; the message is whatever BookingManager
                // recorded in lastError.
                displayMessage = BookingManager.getInstance().lastError;
            }
        } catch (Exception e) {
            GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION,
                    GoogleAnalyticsHelper.Action.LOGIN, GoogleAnalyticsHelper.Label.FAILURE,
                    GoogleAnalyticsHelper.NewAction.USER_REFRESH_DETAILS, 2);

            // Any exception during the login, including network failures, becomes the generic
            // connection error.
            displayMessage = getResources().getString(R.string.err_connection);
            GoogleAnalyticsHelper.logException(e, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu creation and handling are delegated to Utils so that this screen shares the
        // app-wide options menu.
        Utils.createOptionsMenu(this, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return Utils.onOptionsContextMenuSelected(this, item);
    }

    /**
     * Called from onPostExecute on the UI thread. A non-null displayMessage shows that text with a
     * single OK button; null shows the bookings-updated message and refreshes the widget. Either
     * way setupDisplay then redraws the screen.
     */
    private void showRefreshResult() {
        try {
            if (displayMessage != null) {
                AlertDialog dlg;
                dlg = new AlertDialog.Builder(ShowMemberDetailsActivity.this).create();
                dlg.setMessage(displayMessage);
                dlg.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                try {
                    dlg.show();
                } catch (Exception e) {
                }
            } else {
                AlertDialog dlg;
                dlg = new AlertDialog.Builder(ShowMemberDetailsActivity.this).create();
                dlg.setMessage(getResources().getString(R.string.member_details_bookings_updated));
                dlg.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                try {
                    dlg.show();
                } catch (Exception e) {
                }
                // The widget is refreshed only on success, since a failed login leaves its data
                // unchanged.
                Utils.refreshWidget(this);
            }
            setupDisplay();
        } catch (Exception e) {
            GoogleAnalyticsHelper.logException(e, true);
        }
    }

    /**
     * Takes no parameters and returns nothing; input comes from the username and password fields
     * and output goes through displayMessage.
     */
    private class DetailsRefresher extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // progressDialog is inherited from the superclass. The dialog is indeterminate and
            // cancelable, and cancelling it cancels the task as well as the dialog.
            progressDialog = ProgressDialog.show(
                    ShowMemberDetailsActivity.this,
                    ShowMemberDetailsActivity.this.getResources().getString(R.string.pdt_wait),
                    getResources().getString(R.string.pdm_refreshing_ec),
                    true, true,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // cancel(true) may interrupt the worker thread, and it stops
                            // onPostExecute from running, so no result dialog appears.
                            DetailsRefresher.this.cancel(true);
                            ShowMemberDetailsActivity.this.cancelProgressDialog();
                        }
                    }
            );
        }

        @Override
        protected Void doInBackground(Void... params) {
            ShowMemberDetailsActivity.this.doRefresh(username, password);
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // The progress dialog is closed before the result dialog opens.
            ShowMemberDetailsActivity.this.cancelProgressDialog();
            ShowMemberDetailsActivity.this.showRefreshResult();
        }
    }

    private void startUpdateRefreshTask() {
        // Nothing happens when offline; the arguments passed to Utils.isOnline are used as they
        // stand.
        if (Utils.isOnline(this, true, null)) {
            // An earlier task and its dialog are cancelled first, so at most one refresh runs and
            // at most one progress dialog is open.
            cancelRefreshTask();
            cancelProgressDialog();
            refreshCusDetails = new DetailsRefresher();
            refreshCusDetails.execute();
        }
    }

    private void cancelRefreshTask() {
        if (refreshCusDetails != null) {
            refreshCusDetails.cancel(true);
        }
    }
}
