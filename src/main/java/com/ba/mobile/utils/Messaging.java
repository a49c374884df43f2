/*
 * Holds the user-facing message texts and builds Android AlertDialogs with one or two buttons. An
 * OK box goes through the single-button builder with listeners that do nothing. Yes/No and
 * OK/Cancel boxes go through the two-button builder, which takes its button labels from the string
 * resources of the given Context. Each builder returns true if show() returned normally and false
 * if it threw. The single-button methods are static, but the two-button family are instance
 * methods, so callers need a Messaging object for them.
 */
package com.ba.mobile.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.ba.mobile.R;
import com.ba.mobile.data.Utils;

public class Messaging {

	/**
	 * These texts are public static but not final, so any class can replace them at runtime. The
	 * KEY_ texts below are final constants.
	 */
	public static String GENERAL_LOGIN_ERROR = "Sorry, we are currently unable to log you in or retrieve your upcoming flights. Please retry later.";
	public static String GENERAL_NON_EXEC_LOGIN_ERROR = "Sorry, we are currently unable to retrieve your booking. Please retry later.";
	public static String PASS_FIRST_NAME_REQ_MESSAGE = "Please enter passenger's first name";
	public static String PASS_LAST_NAME_REQ_MESSAGE = "Please enter passenger's last name";
	public static String NON_EXEC_LOGOUT_MESSAGE  = "If you log into the Executive Club, your current booking will be removed from this phone. Do you want to continue?"; 
	public static String EXEC_BOOKINGS_REFRESHED = "All bookings associated with your account have been added to your phone";
	public static String NON_EXEC_BOOKING_REFRESHED = "Your booking has been refreshed";
	public static String BOOKING_REFRESHED_HEADING = "Booking Refreshed";
	public static String INVALID_CHARS_MESSAGE = 
			"Sorry, we are unable to find your booking. Please retry without using accents or non-alpha numeric characters.";
	
	public static final String KEY_INVALID_DATE = "Invalid date. Return date cannot be before departure, please enter valid date.";
	public static final String KEY_ENTER_FLIGHT_DATES = "Please enter flight dates.";
	public static final String KEY_SELECT_FROM_AIRPORT = "Please select from airport.";
	public static final String KEY_SELECT_TO_AIRPORT = "Please select to airport.";
	public static final String KEY_PLEASE_CORRECT = "Please correct the following: ";
	public static final String KEY_NEW_LINES = "\n\n";
	
	public static final String KEY_NUMBER_OF_INFANTS_EXCEEDS_ADULTS = "The number of infants must not be more than the number of adults";
	public static final String KEY_NUMBER_OF_PAXS_EXCEEDS_9 = "The total number of adults and children must not be more than 9";

	/*
	 * Shows an alert box with OK button and a message to display to user
	 */
	public static boolean showOKMessageBox(Context ctx, String caption, String msg) 
	{
		// The default listeners have empty bodies, so pressing OK or cancelling only closes the
		// dialog.
		return showSingleButtonMessageBox(ctx, caption, msg, ctx.getResources().getString(R.string.ok), 
				new DefaultClickListener(), new DefaultCancelListener());
	}

	/*
	 * Shows an alert box with single button and a message to display to user
	 */
	public static boolean showSingleButtonMessageBox(Context ctx, String caption, String msg, 
			String buttonOneName, DialogInterface.OnClickListener buttonOneListener, DialogInterface.OnCancelListener cancelListener) {

		// Starts as true and becomes false only when show() throws.
		boolean success = true;
		AlertDialog dlg = new AlertDialog.Builder(ctx).create();
		dlg.setTitle(caption);
		dlg.setMessage(msg);

		dlg.setButton(DialogInterface.BUTTON_POSITIVE, buttonOneName, buttonOneListener);

		// A cancelable dialog can be dismissed with Back or an outside touch. That path calls
		// cancelListener, not buttonOneListener, so callers that need to react either way must
		// supply both.
		dlg.setCancelable(true);
		dlg.setOnCancelListener(cancelListener);
		try{
			
			// show() can throw when the Context cannot host a window. The exception is caught so
			// the caller gets false instead of a crash.
			dlg.show();

		}catch (Exception e){
			
			success = false;
			// Logged only when Utils.debug is set. Otherwise the failure is reported only through
			// the return value.
			if(Utils.debug) Log.e("DEBUG", "Dialog with title " + caption + " cannot be shown, reason: " +  e);
		}
		return success;

	}

	/*
	 * Shows an alert box with two buttons, able to display a message and look after events from each button
	 */
	public boolean showTwoButtonMessageBox(Context ctx, String caption, String msg, String buttonOneName, 
			DialogInterface.OnClickListener buttonOneListener, String buttonTwoName,
			DialogInterface.OnClickListener buttonTwoListener, DialogInterface.OnCancelListener cancelListener) {

		// Unlike the single-button version, a failure here is not logged at all.
		boolean success;
		AlertDialog dlg = new AlertDialog.Builder(ctx).create();
		dlg.setTitle(caption);
		dlg.setMessage(msg);

		dlg.setButton(DialogInterface.BUTTON_POSITIVE, buttonOneName, buttonOneListener);
		// The second button is the negative button, so Android places and styles it as the
		// dismissive choice.
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, buttonTwoName, buttonTwoListener);       

		dlg.setCancelable(true);

		// Set up listener for cancel button
		dlg.setOnCancelListener(cancelListener);

		try{
			dlg.show();
			success = true;
		}catch (Exception e){
			success = false;
		}
		return success;

	}

	/*
	 * Shows an alert box with yes + no buttons, able to display a message and look after events from each button
	 */
	public boolean showYesNoMessageBox(Context ctx, String caption, String msg,
			DialogInterface.OnClickListener yesListener,
			DialogInterface.OnClickListener noListener,
			DialogInterface.OnCancelListener cancelListener) 
	{
		// The Yes and No labels are resolved through ctx, so they follow the app's resources
		// rather than being hard-coded.
		return showTwoButtonMessageBox(ctx, caption, msg, ctx.getResources().getString(R.string.yes), yesListener, 
				ctx.getResources().getString(R.string.no), noListener, cancelListener);
	}


	/*
	 * Shows an alert box with OK + cancel buttons, able to display a message and look after events from each button
	 */
	public boolean showOKCancelMessageBox(Context ctx, String caption, String msg,
			DialogInterface.OnClickListener yesListener,
			DialogInterface.OnClickListener noListener,
			DialogInterface.OnCancelListener cancelListener)
	{
		// yesListener is bound to OK and noListener to Cancel. The parameter names are shared with
		// showYesNoMessageBox.
		return showTwoButtonMessageBox(ctx, caption, msg, ctx.getResources().getString(R.string.ok), yesListener, 
		ctx.getResources().getString(R.string.cancel), noListener, cancelListener);	
	}

	/**
	 * A cancel listener that does nothing, passed by showOKMessageBox so that cancelling has no
	 * effect beyond closing the dialog.
	 */
	public static class DefaultCancelListener implements DialogInterface.OnCancelListener{
		public void onCancel(DialogInterface dialog){
		}
	}

	public static class DefaultClickListener implements DialogInterface.OnClickListener{
		public void onClick(DialogInterface dialog, int which){
		}
	}

}
