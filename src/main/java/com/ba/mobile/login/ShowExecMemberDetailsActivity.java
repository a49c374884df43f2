/*
 * Shows the logged-in member's club card, name, tier, balances, member number, email and expiry
 * dates, all taken from the login details held by BookingManager, and offers log-out and refresh
 * buttons. setupDisplay fills every view and wires both buttons. A refresh click reads the stored
 * credentials, runs handleLogin on a worker thread and shows a progress dialog. handleLogin stores
 * its outcome in displayMessage, where null means success, and posts returnRes to the UI thread.
 * returnRes closes the dialog, reports the outcome and calls setupDisplay again so the views show
 * the updated details; the destroyed flag makes it do nothing once the activity is gone.
 */
package com.ba.mobile.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ba.mobile.GoogleAnalyticsHelper;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.R;
import com.ba.mobile.Settings;
import com.ba.mobile.Utils;
import com.ba.mobile.toolkit.BookingManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowExecMemberDetailsActivity extends Activity
{	
	/**
	 * Static, so it is shared by every instance of this activity; each setupDisplay call
	 * overwrites it with BookingManager's current details.
	 */
	public static LoginDetails details = null;

	private Runnable handleLoginThread;

    /**
     * Written by the worker thread in handleLogin and read by returnRes on the UI thread.
     */
    String displayMessage = "";
    /**
     * Assigned only when the refresh button is clicked, which is why onDestroy checks it for null.
     */
    private ProgressDialog m_ProgressDialog = null;
    /**
     * Set in onDestroy so a returnRes posted after the activity is torn down returns before
     * touching any dialog or view.
     */
    private boolean destroyed = false;
    
    /**
     * Filled from Settings on each refresh click and read by the worker runnable.
     */
    String username = null;
    String password = null;
    
    // Create runnable for posting for the results
    private Runnable returnRes = new Runnable() 
    {
        public void run()
        {
            if(destroyed)
                return;
            // The click handler assigns the dialog after starting the thread, but runOnUiThread
            // called from a worker thread only queues this runnable, so it cannot run until that
            // handler has returned and the field is set.
            m_ProgressDialog.dismiss();
            
            if(displayMessage != null)
            {
	        	// dismiss dialog and display error message
				AlertDialog dlg = new AlertDialog.Builder(ShowExecMemberDetailsActivity.this).create();
				dlg.setMessage(displayMessage);
				dlg.setButton("OK", new DialogInterface.OnClickListener()
				{  public void onClick(DialogInterface dialog, int which)
				   {  return;
				   }
				});
				dlg.show();
            }
            else
            {
	        	// dismiss dialog and display login successful message
				AlertDialog dlg = new AlertDialog.Builder(ShowExecMemberDetailsActivity.this).create();
				dlg.setMessage("Your Executive Club information and any upcoming bookings have been updated.");
				dlg.setButton("OK", new DialogInterface.OnClickListener()
				{  public void onClick(DialogInterface dialog, int which)
				   {  return;
				   }
				});
				dlg.show();
				Utils.refreshWidget(ShowExecMemberDetailsActivity.this);
            }
            // Runs after both success and failure, redrawing from whatever details BookingManager
            // now holds and re-attaching the button listeners.
            setupDisplay();
        }
    };
    
    public void onCreate(Bundle savedInstanceState)
    {
    	// The custom title feature has to be requested before setContentView, and its layout can
    	// only be set after it, so these three calls must stay in this order.
    	super.onCreate(savedInstanceState);
    	GoogleAnalyticsHelper.trackPage("/showECDetails");

        // setup title bar attributes
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        setContentView(R.layout.showecdetailsview);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

        setupDisplay();
    }
    
    private void setupDisplay()
    {
        // set title text
        ((TextView)findViewById(R.id.title)).setText("Executive Club details");

        // Expects a logged-in state, because details and its execClubTier are dereferenced here
        // without a null check.
        details = BookingManager.getInstance().getLoginDetails();
        
        // This default remains when the tier matches none of the five constants; the bronze tier
        // gets the same image whatever the setting.
        int cardSource = R.drawable.blueexeccard;
        if(details.execClubTier.equals(AuthGetUpcomingFlightsConstants.BLUE))
        {
            if(Utils.getSettings().isIndigo2020Enabled())
            	cardSource = R.drawable.blueexeccard2020;
            else
            	cardSource = R.drawable.blueexeccard;
        }
        else if(details.execClubTier.equals(AuthGetUpcomingFlightsConstants.BRONZE))
            cardSource = R.drawable.bronzeexeccard2020;
        else if(details.execClubTier.equals(AuthGetUpcomingFlightsConstants.SILVER))
        {
            if(Utils.getSettings().isIndigo2020Enabled())
            	cardSource = R.drawable.silverexeccard2020;
            else
            	cardSource = R.drawable.silverexeccard;
        }
        else if(details.execClubTier.equals(AuthGetUpcomingFlightsConstants.GOLD))
        {
            if(Utils.getSettings().isIndigo2020Enabled())
            	cardSource = R.drawable.goldexeccard2020;
            else
            	cardSource = R.drawable.goldexeccard;
        }
        else if(details.execClubTier.equals(AuthGetUpcomingFlightsConstants.PREMIER))
        {
            if(Utils.getSettings().isIndigo2020Enabled())
            	cardSource = R.drawable.premierexeccard2020;
            else
            	cardSource = R.drawable.premierexeccard;
        }
        ((ImageView)findViewById(R.id.excard)).setImageResource(cardSource);

        ImageView image = (ImageView)findViewById(R.id.excard);
        // Decodes the same resource again and scales it to a fixed 150 by 100 pixels, replacing
        // the unscaled image set just above; a source without a 3:2 ratio is stretched.
        Bitmap bMap = BitmapFactory.decodeResource(getResources(), cardSource);

        // Now scale down bitmap to fit desired width and height
        Bitmap bMapScaled = Bitmap.createScaledBitmap(bMap, 150, 100, true);

        image.setImageBitmap(bMapScaled);
        
        ((TextView)findViewById(R.id.name)).setText(details.title + " " + details.firstname + " " + details.surname);
        ((TextView)findViewById(R.id.membertype)).setText(details.execClubTier + " member");

        // The balance arrives as a decimal string, and %,d adds grouping separators for the
        // default locale, so "234567" becomes "234,567" followed by the unit label.
        if(details.milesBalance != null)
        {
	        // generate sensible text for balance (e.g. 234,567 miles) rather than "234567 BA miles"
	        int nMiles = Integer.parseInt(details.milesBalance);
            // The same setting that picks the card images also picks the unit label.
            if(Utils.getSettings().isIndigo2020Enabled())
            {
		        String sMiles = String.format("%,d Avios points", nMiles);
		        ((TextView)findViewById(R.id.bamiles)).setText(sMiles);
            }
            else
            {
		        String sMiles = String.format("%,d BA Miles", nMiles);
		        ((TextView)findViewById(R.id.bamiles)).setText(sMiles);
            }
        }
        else
        	((TextView)findViewById(R.id.bamiles)).setText("");

        // Tier points are formatted the same way as the balance, and a null value leaves the view
        // blank.
        if(details.tierPoints != null)
        {
	        // generate sensible text for tier points rather than "234567 Tier Points"
	        int nTiers = Integer.parseInt(details.tierPoints);
	        String sTiers = String.format("%,d Tier Points", nTiers);
	        ((TextView)findViewById(R.id.tierpoints)).setText(sTiers);
        }
        else
        	((TextView)findViewById(R.id.tierpoints)).setText("");

        ((TextView)findViewById(R.id.ecnumber)).setText(details.memberNumber);
        ((TextView)findViewById(R.id.email)).setText(details.emailAddress);
        findViewById(R.id.email).setSelected(true);
       
        Date memberExpDate = null;
        Date cardExpDate = null;
        // Only text in the form yyyy-MM-dd followed by the literal "+00:00" parses; any other
        // offset or shape fails. Parsing uses the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'+00:00'");
        try
        {
        	// A null or malformed string throws inside parse, and the empty catch leaves the date
        	// null.
        	memberExpDate = df.parse(details.membershipYearEndDate);
        }
        catch(Exception ex)
        {
        }
        try
        {
        	cardExpDate = df.parse(details.cardExpiryDate);
        }
        catch(Exception ex)
        {
        }
        // The same formatter is reused for output: day, full month name, then four-digit year.
        df.applyPattern("dd MMMM yyyy");
        
        // A missing membership end date shows "-", while a missing card expiry below shows an
        // empty string.
        if(memberExpDate != null)
        	((TextView)findViewById(R.id.membershipend)).setText(df.format(memberExpDate));
        else
        	((TextView)findViewById(R.id.membershipend)).setText("-");
        if(cardExpDate != null)
        	((TextView)findViewById(R.id.cardexpiry)).setText(df.format(cardExpDate));
        else
        	((TextView)findViewById(R.id.cardexpiry)).setText("");

        // add listener to logout button
        Button btn = (Button)findViewById(R.id.logout);
        // Logging out needs a Yes on this confirmation dialog; No just closes it.
        btn.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v)
			{
				AlertDialog dlg = new AlertDialog.Builder(ShowExecMemberDetailsActivity.this).create();
				dlg.setMessage("Are you sure you want to log out?");
				dlg.setButton("Yes", new DialogInterface.OnClickListener()
				{  public void onClick(DialogInterface dialog, int which)
				   {  
					   GoogleAnalyticsHelper.trackEvent("Function", "Logout", "Done", 0);
					   // Clears the session, then refreshes the widget so it stops showing member
					   // data.
					   BookingManager.getInstance().logout();
					   Utils.refreshWidget(getBaseContext());

					   Intent mIntent = new Intent(ShowExecMemberDetailsActivity.this, LaunchActivity.class);
					   // CLEAR_TOP removes any activities above an existing LaunchActivity in the
					   // task, and finish closes this one, so Back does not return to the member
					   // screen.
					   mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					   startActivity(mIntent);
					   finish();
				   }
				});
				dlg.setButton2("No", new DialogInterface.OnClickListener()
				{  public void onClick(DialogInterface dialog, int which)
				   {
				   }
				});

				dlg.show();
			}
        });

        // Only attaches the refresh listener; because setupDisplay runs again after every refresh,
        // the listener is replaced each time.
        refreshDetails();
    }
    
    private void refreshDetails()
    {
        Button refreshButton = (Button)findViewById(R.id.refreshDetails);
        refreshButton.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v)
			{
			    Settings setting = new Settings(ShowExecMemberDetailsActivity.this);
			    String upByRef = setting.getUsernamePassword();
					
			    // stored as "username#password"
			    String[] at = upByRef.split("#", 2);
			    
			    username = at[0];
			    password = at[1];
			    
				handleLoginThread = new Runnable()
				{
			        public void run() 
			        {
			        	handleLogin(username,password);
			        }
				};
		        // Login does network work, so it runs off the UI thread while the dialog below
		        // blocks the screen.
		        Thread thread =  new Thread(handleLoginThread);
				thread.start();
				// The final true makes the progress dialog indeterminate.
				m_ProgressDialog = ProgressDialog.show(ShowExecMemberDetailsActivity.this,    
		                "Please wait...", "Please wait while we refresh your details and any upcoming flights...", true);
			}
        });
    }

	/**
	 * Runs on the worker thread. The last value of each failure event tells the three failure
	 * paths apart: 0 for a fault string, 1 for a null result, 2 for an exception.
	 */
	private void handleLogin(String username, String password)
	{
		try
		{
            GoogleAnalyticsHelper.trackEvent("Function", "Login", "Started", 0);

			LoginDetails details = BookingManager.getInstance().login(this,username,password, false);
			
			if(details != null)
			{
                // Success is decided by faultstring matching the success constant; any other fault
                // string is shown to the user as it is.
                if(details.faultstring.equals(AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_SUCCESS))
                {
                    GoogleAnalyticsHelper.trackEvent("Function", "Login", "Success", 0);

                    displayMessage = null;
                    Utils.updateNextPinReentryTime();
                }
                else
                {
                    GoogleAnalyticsHelper.trackEvent("Function", "Login", "Failure", 0);

                    displayMessage = details.faultstring;
                }
            }
			else
			{
                GoogleAnalyticsHelper.trackEvent("Function", "Login", "Failure", 1);

                // A null result means BookingManager recorded its reason in lastError, which
                // becomes the message.
                displayMessage = BookingManager.getInstance().lastError;
			}
		}
		catch (Exception e)
		{
            GoogleAnalyticsHelper.trackEvent("Function", "Login", "Failure", 2);

            displayMessage = "Unable to refresh your details. Please try again later.";

			if(Utils.debug)
			{
		        Log.e("BACKGROUND_PROC", e.toString());
		        e.printStackTrace();
			}
		}

		// Reached on every path, including after an exception, so the progress dialog is always
		// dismissed.
		runOnUiThread(returnRes);
	}
	
    @Override
    protected void onDestroy()
    {
        destroyed = true;
        // Dismissing here keeps the progress dialog from outliving its window; the destroyed flag
        // set just above stops a late result from reopening any dialog.
        if(m_ProgressDialog != null && m_ProgressDialog.isShowing())
            m_ProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Menu creation and handling are both delegated to the shared Utils helpers.
        Utils.createOptionsMenu(this, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return Utils.onOptionsContextMenuSelected(this, item);
    }
}
