/*
 * Base for screens that fetch a flight segment's boarding pass and act on the result.
 * startBoardingPassRefreshTask cancels any earlier task and runs a BoardingPassRefresher. Its
 * background step calls retrieveBoardingPass to query check-in status, store the parsed details on
 * segment and save any pass. It then posts to bpHandler a message whose what code is the dialogMsg
 * it was given. bpHandler runs on the main thread: code 1 shows the pass, shows an error or opens
 * web check-in, and code 2 handles the state after web check-in. Subclasses must set segment
 * before starting the task, since both steps read it without a null check.
 */
package com.ba.mobile.boardingpass;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ba.mobile.BaseActivity;
import com.ba.mobile.OLCIWebViewActivity;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.analytics.GoogleAnalyticsHelper.Action;
import com.ba.mobile.analytics.GoogleAnalyticsHelper.Category;
import com.ba.mobile.analytics.GoogleAnalyticsHelper.Label;
import com.ba.mobile.analytics.GoogleAnalyticsHelper.NewAction;
import com.ba.mobile.analytics.GoogleAnalyticsHelper.ServiceName;
import com.ba.mobile.connect.URLS;
import com.ba.mobile.connect.messagefactory.OLCIStatusMessageFactory;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.FlightSegment;
import com.ba.mobile.model.OLCIStatusDetails;
import com.ba.mobile.utils.Messaging;

public abstract class CheckinBPHandlingActivity extends BaseActivity
{
   /**
    * Request code for the web check-in screen started from the handler.
    */
   public static final int DO_OLCI_EVENT = 1000;

   /**
    * The segment whose boarding pass is fetched. It is read on both the background and the main
    * thread, and retrieveBoardingPass replaces its olciDetails.
    */
   protected FlightSegment segment = null;
   public ProgressDialog progressDialog = null;
   /**
    * The current refresher, if any. Cancelling or replacing it stops a stale result from reaching
    * the handler.
    */
   protected BoardingPassRefresher bpRefresherTask = null;
   /**
    * Created during construction on the main thread, so handleMessage runs there and may show
    * dialogs and start activities.
    */
   private Handler bpHandler = new Handler()
   {
      public void handleMessage(Message msg)
      {
         try
         {
            // A cancelled task only has its dialog dismissed, so no screen opens after the user
            // has backed out or cancelled.
            if (bpRefresherTask.isCancelled())
            {
               cancelProgressDialog();
            }
            else
            {
               // Message 1: handle the result of a boarding pass request
               if (msg.what == 1)
               {
                  cancelProgressDialog();

                  // Check to see if there were any errors
                  if (segment.olciDetails.isError)
                  {
                     // The server's error text is shown in a one-button box. Its listeners do
                     // nothing, so the user stays on this screen.
                     GoogleAnalyticsHelper.trackEvent(Category.ACTION, Action.BOARD_PASS,
                        Label.ERROR, NewAction.BOARDING_PASS_DOWNLOAD_FAILURE, 0);
                     OnClickListener clickListener = new OnClickListener()
                     {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                     };

                     DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
                     {
                        public void onCancel(DialogInterface dialog)
                        {

                        }
                     };

                     Messaging.showSingleButtonMessageBox(CheckinBPHandlingActivity.this, "",
                              segment.olciDetails.errorMessage, getResources().getString(
                                       R.string.ok), clickListener, cancelListener);

                  }
                  else if (segment.olciDetails.isCheckedIn)
                  {
                     // A checked-in passenger gets the pass only when eligible and the segment now
                     // holds a pass. Otherwise the analytics label separates ineligible from an
                     // unknown cause, and one generic message is shown for both.
                     if (segment.olciDetails.isEligibleForBoardingPass
                              && segment.hasBoardingPass())
                     {
                        GoogleAnalyticsHelper.trackEvent(Category.ACTION,
                                 Action.BOARD_PASS, Label.RETRIEVED,
                                 NewAction.BOARDING_PASS_DOWNLOAD_SUCCESS, 0);
                        Intent intent = new Intent(CheckinBPHandlingActivity.this,
                                 ViewBoardingPassActivity.class);
                        intent.putExtra("olci_extra", segment.olciDetails);
                        startActivity(intent);
                        // Refreshes the widget so it shows the newly retrieved pass.
                        Utils.refreshWidget(getBaseContext());
                     }
                     else
                     {
                        if (!segment.olciDetails.isEligibleForBoardingPass)
                        {
                           GoogleAnalyticsHelper.trackEvent(Category.ACTION,
                                    Action.BOARD_PASS, Label.NOT_ELLIGIBLE,
                                    NewAction.BOARDING_PASS_DOWNLOAD_INELIGIBLE, 0);
                        }
                        else
                        {
                           GoogleAnalyticsHelper.trackEvent(Category.ACTION,
                                    Action.BOARD_PASS, Label.UNKOWN_REASON,
                                    NewAction.BOARDING_PASS_DOWNLOAD_FAILURE, 0);
                        }
                        OnClickListener clickListener = new OnClickListener()
                        {
                           @Override
                           public void onClick(DialogInterface dialog, int which)
                           {
                           }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
                        {
                           public void onCancel(DialogInterface dialog)
                           {

                           }
                        };

                        Messaging
                                 .showSingleButtonMessageBox(
                                          CheckinBPHandlingActivity.this,
                                          "",//$NON-NLS-1$
                                          getResources()
                                                   .getString(
                                                            R.string.err_boarding_pass_retrieval),
                                          getResources().getString(R.string.ok),
                                          clickListener, cancelListener);
                     }
                  }
                  else
                  {
                     // Launch the mobile checkin pre-fill
                     GoogleAnalyticsHelper.trackEvent(Category.ACTION,
                              Action.BOARD_PASS, Label.NOT_CHECKED_IN,
                              NewAction.BOARDING_PASS_DOWNLOAD_FAILURE, 0);
                     // Not checked in, so this opens web check-in for the booking and waits for
                     // its result under DO_OLCI_EVENT.
                     Intent intent = new Intent(CheckinBPHandlingActivity.this,
                              OLCIWebViewActivity.class);

                     // Get customers surname details to preload into OLCI site
                     String surname = BookingManager.getInstance()
                              .getLoginDetails().surname.replace(" ", "%20");//$NON-NLS-1$//$NON-NLS-2$
                     // Spaces in the surname are replaced with %20 before it goes into the URL, so
                     // "de la" becomes "de%20la". The template then gets the booking reference and
                     // the surname, in that order.
                     String url = String.format(URLS.getUrl("prefilMobileCheckin"),
                              segment.associatedBookingRef, surname);
                     intent.putExtra("url", url);//$NON-NLS-1$
                     intent.putExtra("title", "Check-in");//$NON-NLS-1$ //$NON-NLS-2$
                     startActivityForResult(intent, DO_OLCI_EVENT);
                  }
               }
               else if (msg.what == 2)
               {
                  // Code 2 follows web check-in. A checked-in result opens the pass directly,
                  // without the eligibility and pass-present check done for code 1. Otherwise only
                  // analytics is recorded and nothing is shown.
                  cancelProgressDialog();
                  if (segment.olciDetails.isCheckedIn)
                  {
                     GoogleAnalyticsHelper.trackEvent(Category.ACTION,
                              Action.BOARD_PASS, Label.RETRIEVED_AFTER_OLCI,
                              NewAction.BOARDING_PASS_DOWNLOAD_SUCCESS, 0);
                     Intent intent = new Intent(CheckinBPHandlingActivity.this,
                              ViewBoardingPassActivity.class);
                     intent.putExtra("olci_extra", segment.olciDetails);
                     startActivity(intent);
                  }
                  else
                  {
                     GoogleAnalyticsHelper.trackEvent(Category.ACTION,
                              Action.BOARD_PASS, Label.FAILED_AFTER_OLCI,
                              NewAction.BOARDING_PASS_DOWNLOAD_FAILURE, 0);
                  }

               }

            }
         }
         catch (Exception ex)
         {
            // Any failure, for example segment or its details being null, is logged here instead
            // of propagating on the main thread.
            GoogleAnalyticsHelper.logException(ex, true);
         }

      }
   };

   /*
    * (non-Javadoc)
    * 
    * @see android.app.Activity#onDestroy()
    */
   @Override
   public void onDestroy()
   {
      super.onDestroy();

      // Cancelling with interrupt on destroy stops the background step from posting a result to a
      // finished screen.
      if (bpRefresherTask != null)
      {
         bpRefresherTask.cancel(true);
      }
   }

   @Override
   public void onBackPressed()
   {
      // Cancels the task on back in the same way, after the superclass has handled the press.
      super.onBackPressed();

      if (bpRefresherTask != null)
      {
         bpRefresherTask.cancel(true);
      }
   }

   /**
    * Retrieves the boarding pass data.
    */
   protected void retrieveBoardingPass(int msgCode)
   {
      // Runs only when a single booking or a full account is logged in. In any other state,
      // segment is left unchanged.
      if (Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState())
               || Utils.LoggedInState.LOGGED_IN.equals(Utils.getLogonState()))
      {
         try
         {
            GoogleAnalyticsHelper.trackEvent(Category.ACTION, Action.BOARD_PASS,
                     Label.RETRIEVE, null, 0);
            // When offline nothing is fetched, and segment keeps its previous details.
            if (Utils.isOnline(this, false, null))
            {
               String response = null;
               // A single-booking login identifies by the passenger's first and last name. A full
               // login uses the stored username and password.
               if (Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils
                        .getLogonState()))
               {
                  response = OLCIStatusMessageFactory.sendRequest(this,
                           BookingManager.getInstance().getFirstName(), BookingManager
                                    .getInstance().getLastName(), segment);
               }
               else
               {
                  String[] params = Utils.getUsernameAndPassword();
                  response = OLCIStatusMessageFactory.sendRequest(this, params[0],
                           params[1], segment);
               }

               OLCIStatusDetails details = OLCIStatusMessageFactory
                        .parseResponse(response);

               // A null parse leaves segment.olciDetails as it was, so the handler acts on
               // whatever was stored before.
               if (details != null)
               {
                  // Always save the sold as and operating carrier details
                  details.soldAsCarrierCode = segment.carrierCode;
                  details.soldAsFlightNumber = segment.flightNumber;
                  details.operatingCarrierCode = segment.operatingCarrierCode;
                  details.operatingFlightNumber = segment.operatingFlightNumber;

                  // An error result is reported to analytics but still stored on segment, so the
                  // handler can show its message.
                  if (details.isError)
                  {
                     GoogleAnalyticsHelper.trackServerError(details.errorMessage, null,
                              GoogleAnalyticsHelper.ServiceName.AUTH_ISSUE_BOARDING_PASS.getName());
                  }

                  segment.olciDetails = details;

                  // Save any boarding passes
                  if (segment.hasBoardingPass())
                  {
                     // The segment is saved only when it now holds a pass.
                     segment.save(this);
                  }
               }
            }

         }
         catch (Exception ex)
         {
            // An exception is reported as a download failure. Segment is not updated, and the
            // handler still runs on what it already holds.
            GoogleAnalyticsHelper.trackEvent(Category.ACTION, Action.BOARD_PASS,
                     Label.ERROR, NewAction.BOARDING_PASS_DOWNLOAD_FAILURE, 0);

            GoogleAnalyticsHelper.logException(ex, false);
         }
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);

      switch (resultCode)
      {
         case DO_OLCI_EVENT:
            startBoardingPassRefreshTask(2, "Retrieving mobile boarding pass....");
            break;
      }
   }

   protected boolean isBoardingPassSaved()
   {
      // Reflects whatever the segment currently holds, including a pass kept from an earlier
      // fetch.
      return segment.hasBoardingPass();
   }

   protected void startBoardingPassRefreshTask(int dialogMsg, String displayMsg)
   {
      // When this check fails, no task starts, no dialog opens and any earlier task keeps running.
      if (Utils.isOnline(this, true, null))
      {

         // Cancel any running task if needed
         if (bpRefresherTask != null)
         {
            // Cancels the old task first so its result is not acted on once the new one is
            // running.
            bpRefresherTask.cancel(true);
         }

         // Dismisses the old dialog before onPreExecute replaces progressDialog with a new one.
         cancelProgressDialog();

         bpRefresherTask = new BoardingPassRefresher(dialogMsg, displayMsg);
         bpRefresherTask.execute();
      }
   }

   /**
    * Cancels any visible progress dialog if it is visible.
    */
   protected void cancelProgressDialog()
   {
      try
      {
         // progressDialog is null before any task has run. Dismiss can throw if the window has
         // gone, which is why it is wrapped in try.
         if (progressDialog != null && progressDialog.isShowing())
         {
            progressDialog.dismiss();
         }
      }
      catch (Exception ex)
      {
         // Cancel failed
      }
   }

   private class BoardingPassRefresher extends AsyncTask<Void, Void, Void>
   {
      /**
       * displayMsg is the dialog text. dialogMsg becomes the what code sent to bpHandler, which
       * acts on 1 and 2 and ignores any other code.
       */
      private String displayMsg = "";
      private int dialogMsg = 0;

      public BoardingPassRefresher(int inputMsg, String msg)
      {
         this.displayMsg = msg;
         this.dialogMsg = inputMsg;
      }

      /*
       * (non-Javadoc)
       * 
       * @see android.os.AsyncTask#onPreExecute()
       */
      @Override
      protected void onPreExecute()
      {
         // The dialog is cancelable. Cancelling it cancels this task with interrupt, so the result
         // is not posted and AsyncTask skips onPostExecute.
         progressDialog = ProgressDialog.show(CheckinBPHandlingActivity.this,
                  getResources().getString(R.string.pdt_wait), displayMsg, true, true,
                  new DialogInterface.OnCancelListener()
                  {
                     public void onCancel(DialogInterface dialog)
                     {
                        BoardingPassRefresher.this.cancel(true);
                        cancelProgressDialog();
                     }
                  });
      }

      /*
       * (non-Javadoc)
       * 
       * @see android.os.AsyncTask#doInBackground(Params[])
       */
      @Override
      protected Void doInBackground(Void... arg0)
      {
         // Runs the network request and file save on the background thread.
         retrieveBoardingPass(dialogMsg);

         if (!isCancelled())
         {
            // Posts to the main thread only if the task was not cancelled during the request. The
            // handler checks again, because cancel can still arrive after posting.
            bpHandler.sendEmptyMessage(dialogMsg);
         }

         return null;
      }

      /*
       * (non-Javadoc)
       * 
       * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
       */
      @Override
      protected void onPostExecute(final Void arg0)
      {
         // Dismisses the dialog here as well, which covers message codes the handler ignores.
         cancelProgressDialog();
      }
   }
}
