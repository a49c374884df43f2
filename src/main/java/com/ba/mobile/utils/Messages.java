/*
 * Keeps user-facing message texts as public static strings, and offers instance methods that build
 * and show Android alert dialogs. The OK, Yes/No and OK/Cancel helpers take their button labels
 * from MessageButton. They pass these to one of two builders, one for a single button and one for
 * two. Each builder returns true once the dialog is built and shown. It returns false with nothing
 * shown if creating or configuring the dialog throws. Because the methods and
 * DefaultMessageListener are not static, callers need a Messages instance.
 */
package com.ba.mobile.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Class contains messages and methods related to showing them on the screen
 */
public class Messages {

	/* Messages */
	public static String NO_TICKET_AVAIL_MESSAGE = "We need your ticket number before mobile check-in is available.\n\nPlease refresh the \"My bookings\" list to download it.  If the problem persists, please contact us or your travel agent.";

	public static String NO_TICKET_AVAIL_TITLE_MESSAGE = "Currently unable to check in";

	public static String LOGIN_PASSWORD_MISMATCH_ERROR_MSG = "We could not recognise the login ID or PIN/Password that you entered.\n\nPlease be aware that your login information is case sensitive. Please check and reenter.";

	public static String UNABLE_TO_LOGIN_MESSAGE = "Sorry, we are currently unable to retrieve your upcoming flights. Please retry later.";

	public static String EC_LOCKOUT_MESSAGE = "Sorry, your Executive Club account is currently locked. Please contact us so that we can help you unlock your account.";

	public static String BOOKING_NOT_FOUND = "Sorry, we are not able to recognise the details you have entered. Please check and re-enter.";

	public static String ALL_FLIGHTS_FLOWN = "Sorry, we are unable to display your booking as all the flights have been flown.";

	public static String GENERAL_NON_EXEC_LOGIN_ERROR = "Sorry, we are currently unable to retrieve your booking. Please retry later.";

	public static String INVALID_BOOKING_REF_MESSAGE = "Please provide a valid 6 digit booking reference";

	public static String INVALID_BOOKING_REF_HEADER = "Invalid booking reference";

	public static String PASS_FIRST_NAME_REQ_MESSAGE = "Please enter passenger's first name";

	public static String LOG_IN_FAILED_HEADER = "Log-in failed";

	public static String PASS_LAST_NAME_REQ_MESSAGE = "Please enter passenger's last name";

	public static String NON_EXEC_LOGOUT_MESSAGE = "If you log into the Executive Club, your current booking will be removed from this phone. Do you want to continue?";

	public static String NON_EXEC_EXIT = "Exiting this booking will remove these flight details and any related boarding passes from this phone.\n\nDo you still wish to proceed?";

	public static String CONNECTION_ERROR = "The Internet connection appears to be offline.";

	public static String EXEC_BOOKINGS_REFRESHED = "All bookings associated with your Executive Club have been added to your phone";

	public static String NON_EXEC_BOOKING_REFRESHED = "Your booking has been refreshed";

	public static String BOOKING_REFRESHED_HEADING = "Booking Refreshed";
	
	public static String MY_BOOKING = "My booking";
	public static String MY_BOOKINGS = "My bookings";
	
	public static String REFRESH_BOOKINGS = "Refresh booking";
	
	/**
	 * Same words as CONNECTION_ERROR except for the closing full stop.
	 */
	public static String INTERNET_CONNECTION_OFFLINE = "The Internet connection appears to be offline";
	public static String UNABLE_TO_GET_CONNECTION = "Unable to get connection, please check and try again.";
	
	public static String INVALID_CHARS_MESSAGE = "Sorry, we are unable to find your booking. Please retry without using accents or non-alpha numeric characters.";


	/**
	 * Inner listener whose click does nothing, so pressing the button only dismisses the dialog.
	 * Being a non-static inner class, it is created through an enclosing Messages instance.
	 */
	public class DefaultMessageListener implements OnClickListener {

		public void onClick(DialogInterface dialog, int which) {

		}

	}

	/**
	 * Button labels for the helper methods; getButtonText returns the text given to each
	 * constant's constructor, for example "Cancel" for CANCEL.
	 */
	public enum MessageButton {
		OK("OK"), CANCEL("Cancel"), YES("Yes"), NO("No");

		MessageButton(String buttonText) {
			this.buttonText = buttonText;
		}

		String buttonText;

		public String getButtonText() {
			return buttonText;
		}
	}

	/**
	 * Shows one OK button that just closes the dialog, by passing a new DefaultMessageListener to
	 * showSingleButtonMessageBox.
	 */
	public boolean showOKMessageBox(Context context, String title, String message) {
		return showSingleButtonMessageBox(context, title, message, MessageButton.OK.getButtonText(), new DefaultMessageListener());
	}

	/**
	 * The dialog is created and set up inside the try, and any exception there returns false
	 * before anything is shown. show() runs outside the try, so an exception from it reaches the
	 * caller instead of becoming false.
	 */
	public boolean showSingleButtonMessageBox(Context context, String title, String text, String buttonName,
			OnClickListener action) {
		AlertDialog dlg;

		boolean retval = false;

		try 
		{
			dlg = (new AlertDialog.Builder(context)).create();
			dlg.setTitle(title);
			dlg.setMessage(text);
			dlg.setButton(DialogInterface.BUTTON_POSITIVE, buttonName, action);

			retval = true;
		} 
		catch (Exception e) 
		{
			// retval is still false here, since it is set to true only as the last step of the
			// try.
			return retval;
		}

		// Always true at this point, because the only way to leave retval false returns from the
		// catch.
		if (retval) 
			dlg.show();

		return retval;
	}

	/**
	 * Same pattern as showSingleButtonMessageBox; yesAction is attached to the positive button and
	 * noAction to the negative one.
	 */
	public boolean showTwoButtonMessageBox(Context context, String title, String text, String yesButtonName,
			OnClickListener yesAction, String noButtonName, OnClickListener noAction) {
		AlertDialog dlg;

		boolean retval = false;

		try 
		{
			dlg = (new AlertDialog.Builder(context)).create();
			dlg.setTitle(title);
			dlg.setMessage(text);
			dlg.setButton(DialogInterface.BUTTON_POSITIVE, yesButtonName, yesAction);
			dlg.setButton(DialogInterface.BUTTON_NEGATIVE, noButtonName, noAction);
			retval = true;
		} 
		catch (Exception e) 
		{
			return retval;
		}

		if (retval) 
			dlg.show();

		return retval;
	}

	/**
	 * Positive button labelled Yes runs the yes listener; negative button labelled No runs the no
	 * listener.
	 */
	public boolean showYesNoMessageBox(Context context, String title, String text, OnClickListener yes, OnClickListener no) {
		return showTwoButtonMessageBox(context, title, text, MessageButton.YES.getButtonText(), yes, MessageButton.NO
				.getButtonText(), no);
	}

	/**
	 * Positive button labelled OK runs the yes listener; negative button labelled Cancel runs the
	 * no listener.
	 */
	public boolean showOKCancelMessageBox(Context context, String title, String text, OnClickListener yes, OnClickListener no) {
		return showTwoButtonMessageBox(context, title, text, MessageButton.OK.getButtonText(), yes, MessageButton.CANCEL
				.getButtonText(), no);
	}
}
