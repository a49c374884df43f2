/*
 * Rebuilds every home-screen widget whose id arrives in the start intent, then stops itself. A
 * state is worked out once from account and next-flight data, wrapped with that flight in one
 * WidgetData model, and reused for every widget id. For each widget a fresh RemoteViews is filled
 * in a fixed order: the action button's text and visibility, the button's click intent, either the
 * no-flight or the next-flight panel, the whole-widget tap, then the refresh tap. The helpers each
 * catch and report their own exceptions, so a failure in one still lets the remaining steps and
 * the widget update run.
 */
package com.ba.mobile.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.ba.mobile.R;
import com.ba.mobile.activity.account.LoginActivity;
import com.ba.mobile.activity.book.BookFlightActivity;
import com.ba.mobile.activity.bookings.BoardingPassActivity;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.enums.CheckInStateEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.MobileWebEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.enums.WidgetStateEnum;

import unnamed.ErrorReporter;
import unnamed.ErrorReporter2;
import unnamed.ResourceStrings;
import unnamed.CheckInStateResolver;
import unnamed.CheckInHelper;
import unnamed.DebugFlags;
import unnamed.UrlHelper;
import unnamed.AccountManager;
import unnamed.FlightManager;
import unnamed.WidgetData;

/**
 * Service that updates the widget.
 */
public class UpdateWidgetService extends Service  {
    
    /**
     * Action placed on the refresh broadcast sent to MyWidgetProvider; it is a public, non-final
     * static, so any reassignment changes the action of every later refresh intent.
     */
    public static String refreshAction = "RtadRefresh";
    /**
     * Home, button and refresh each use their own request code. With FLAG_UPDATE_CURRENT, two
     * activity intents to LaunchActivity under one code would overwrite each other's extras.
     */
    private static int homeRequestCode = 1;
    private static int buttonRequestCode = 0;
    private static int refreshRequestCode = 2;


    /**
     * Uses the deprecated onStart callback and does all its work on the calling thread before
     * returning.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        try {
            
            if (DebugFlags.isDebugEnabled()) {
                Log.i("UpdateWidgetService","onStart");
            }
            
            final AppWidgetManager appWidgetManager = AppWidgetManager
                    .getInstance(getApplicationContext());

            // If the extra is missing this is null, and the loop below throws; the catch then
            // reports the error and stops the service, so no widget is updated.
            final int[] allWidgetIds = intent
                    .getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            
            // Runs before the next flight is read below, because it may first call the
            // session-restore loads when the account check fails.
            WidgetStateEnum widgetState = getWidgetState();
    
            // One model serves every widget id, so all widgets of this app show the same content
            // after one pass.
            WidgetData model = new WidgetData(getApplicationContext(), widgetState, FlightManager.getInstance().getNextFlight());
            // The expanded flag stands for a refresh in progress: it swaps the flight details for
            // a refreshing message and stops the refresh tap from being bound below.
            model.setExpanded(MyWidgetProvider.isRefreshInProgress());
          
            for (int widgetId : allWidgetIds) {
                // A new RemoteViews per widget means nothing set for an earlier widget carries
                // over, so every view this layout needs must be set again in each pass.
                RemoteViews remoteViews = new RemoteViews(getApplicationContext()
                        .getPackageName(), R.layout.widget);


                // configure the button
                updateButtons(remoteViews, model);
                // The button intent is bound after its text is set because it reuses the same
                // status text as an extra.
                bindButtonIntent(remoteViews, model);
                
                // Outside the check-in window the no-flight panel is shown with the model's
                // empty-state text, even when a next flight exists.
                if(!model.isCheckInWindow()) {            
                    showNoFlight(remoteViews, model);
                } else {
                    showNextFlight(remoteViews, model);
                }

                // Register an onClickListener for the home
                Intent clickIntent = new Intent(getApplicationContext(),
                        LaunchActivity.class);
                
                // Clear-top, the launcher category and the main action make this match a normal
                // launcher start of LaunchActivity.
                clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                clickIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                clickIntent.setAction(Intent.ACTION_MAIN);

                // FLAG_UPDATE_CURRENT keeps one pending intent with this code for every widget and
                // replaces its extras, so extras from a previous update are not reused.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        getApplicationContext(), 
                        homeRequestCode,
                        clickIntent, 
                        PendingIntent.FLAG_UPDATE_CURRENT);
    
                // The top row opens the app whatever the widget state is.
                remoteViews.setOnClickPendingIntent(R.id.topRow, pendingIntent);
                
                if (DebugFlags.isDebugEnabled()) {
                    Log.i("UpdateWidgetService","Home intent " + clickIntent);
                    Log.i("UpdateWidgetService","Pending intent "  + pendingIntent);
                }
                
                // During a refresh the refresh view stays visible but gets no click intent; since
                // updateAppWidget replaces the whole view set, a tap on it does nothing until the
                // next update.
                if(model.isRtad() && !model.isExpanded()) {
                    Intent refreshIntent = new Intent(getApplicationContext(),MyWidgetProvider.class);
                    refreshIntent.setAction(refreshAction);
                    
                    // Flag 0 reuses an existing matching broadcast intent as it is, which is
                    // enough here because the refresh intent has no extras to update.
                    remoteViews.setOnClickPendingIntent(R.id.widgetRefresh, PendingIntent.getBroadcast(
                            getApplicationContext(), 
                            refreshRequestCode, 
                            refreshIntent,
                            0));
                }
                
                
                // This replaces the widget's previous RemoteViews completely rather than merging
                // with them.
                appWidgetManager.updateAppWidget(widgetId,remoteViews);
            }

           
            
            // The service holds no state between starts, so it stops once all widgets are pushed.
            stopSelf();

        } catch(Exception e) {
            ErrorReporter.report(e, true);
            // Stopping on failure too keeps a failed pass from leaving the service running.
            stopSelf();
        }
        super.onStart(intent, startId);
    }
    
    /**
     * Two button views share one slot and only one is visible at a time: when check-in is open the
     * status text goes on widgetButton, otherwise on widgetCheckinOpensButton, and the other view
     * is hidden.
     */
    private void updateButtons(RemoteViews remoteViews, WidgetData model){
        try {
            // configure the button 
            if(model.isCheckInOpen()) {
                remoteViews.setTextViewText(R.id.widgetButton, model.getStatusText());
                remoteViews.setViewVisibility(R.id.widgetButton,View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widgetCheckinOpensButton,View.GONE);
            } else {
                remoteViews.setTextViewText(R.id.widgetCheckinOpensButton, model.getStatusText());
                remoteViews.setViewVisibility(R.id.widgetButton,View.GONE);
                remoteViews.setViewVisibility(R.id.widgetCheckinOpensButton,View.VISIBLE);
            }
         } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }
    
    /**
     * Maps the widget state to the screen the action button opens; the same pending intent is
     * bound to both button views, since only one of them is visible.
     */
    private void bindButtonIntent(RemoteViews remoteViews, WidgetData model){
        
        Intent clickIntent = null;
        
        try {
         // Register an onClickListener for the button
            switch (model.getState()) {
                case LOGGED_OUT:
                    clickIntent = new Intent(getApplicationContext(),LoginActivity.class);
                    break;
                case NO_NEXT_FLIGHT:
                    clickIntent = new Intent(getApplicationContext(), BookFlightActivity.class);
                    break;
                case CHECK_IN_NOT_OPEN:
                    clickIntent = new Intent(getApplicationContext(), LaunchActivity.class);
                    break;
                case NOT_CHECKED_IN:
                    clickIntent = new Intent(getApplicationContext(), LaunchActivity.class);
                    // NOT_CHECKED_IN and CHECKED_IN_NO_BOARDINGPASS build the same intent:
                    // LaunchActivity with the check-in service flag set.
                    clickIntent.putExtra(IntentExtraEnum.TRIGGER_CHECK_IN_SERVICE_CALL.key, true);
                    break;
                case CHECKED_IN_NO_BOARDINGPASS:
                    clickIntent = new Intent(getApplicationContext(), LaunchActivity.class);
                    clickIntent.putExtra(IntentExtraEnum.TRIGGER_CHECK_IN_SERVICE_CALL.key, true);
                    break;
                case BOARDINGPASS:
                    clickIntent = new Intent(getApplicationContext(), BoardingPassActivity.class);
                    clickIntent.putExtra(IntentExtraEnum.FLIGHT_ID.key, model.getDestination());
                    clickIntent.putExtra(IntentExtraEnum.BP_FIRST_NAME.key, AccountManager.getInstance().getFirstName2());
                    clickIntent.putExtra(IntentExtraEnum.BP_LAST_NAME.key, AccountManager.getInstance().getLastName2());
                    clickIntent.putExtra(IntentExtraEnum.BP_SORT_BY_PASSENGER.key, true);
                    clickIntent.putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, model.getFlightNumber());                        
                    break;
                case BOARDINGPASS_OPTIONS:
                    clickIntent = new Intent(getApplicationContext(), MobileWebActivity.class);
                    clickIntent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebEnum.CHECK_IN.id);
                    // The template from withAnalyticsParams is filled in order with the check-in
                    // URL string, the model's flight number and the tracking value; a template
                    // asking for more arguments throws, which the catch below reports.
                    String url = String.format(UrlHelper.withAnalyticsParams(ResourceStrings.getString(R.string.home_web_analytics)),
                            ResourceStrings.getString(R.string.url_eid_check_in),
                            model.getFlightNumber(), UrlHelper.getTrackingValue());
                    clickIntent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key, url);
                    clickIntent.putExtra(IntentExtraEnum.FLIGHT_ID.key, model.getDestination());
                    clickIntent.putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, model.getFlightNumber());
                    break;
                case CONTACT:
                    clickIntent = new Intent(getApplicationContext(), MobileWebActivity.class);
                    clickIntent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebEnum.CONTACT.id);
                    clickIntent.putExtra(IntentExtraEnum.NAVIGATION_ENUM_ID.key, NavigationItemEnum.CONTACT.id);
                    break;
                case INELIGIBLE_FOR_CHECKIN:
                    clickIntent = new Intent(getApplicationContext(), LaunchActivity.class);                    
                    break;
                case CHECKIN_CLOSED:
                    clickIntent = new Intent(getApplicationContext(), LaunchActivity.class);
                    break;
            }
            
            // States with no case leave clickIntent null, so this throws and the catch reports it;
            // that widget update then has no button click intent.
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every button intent carries the status text shown on the button, whatever the state.
            clickIntent.putExtra(IntentExtraEnum.FROM_WIDGET_BUTTON.key, model.getStatusText());

            // One request code for all states: intents for different activities still give
            // separate pending intents, while two LaunchActivity intents with equal action and
            // categories resolve to one, and FLAG_UPDATE_CURRENT replaces its extras with these.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(), 
                    buttonRequestCode, 
                    clickIntent, 
                    PendingIntent.FLAG_UPDATE_CURRENT);

            remoteViews.setOnClickPendingIntent(R.id.widgetButton, pendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.widgetCheckinOpensButton, pendingIntent);
            
            if (DebugFlags.isDebugEnabled()) {
                Log.i("UpdateWidgetService","Button intent " + clickIntent);
                Log.i("UpdateWidgetService","Pending intent " + pendingIntent);
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }
    
    /**
     * Hides the refresh control, separator and flight details so that only the empty-state message
     * remains in the panel.
     */
    private void showNoFlight(RemoteViews remoteViews, WidgetData model){
        // no flights are available
        try {
            remoteViews.setTextViewText(R.id.widgetNoFlight, model.getEmptyStateText());
            remoteViews.setViewVisibility(R.id.widgetNoFlightLayout,View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widgetNextFlight,View.GONE);
            remoteViews.setViewVisibility(R.id.widgetRefresh,View.GONE);
            remoteViews.setViewVisibility(R.id.widgetSeparator,View.GONE);
            remoteViews.setViewVisibility(R.id.widgetFlightDetails,View.GONE);                    
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }
    
    /**
     * Flights with the RTAD flag get the live-status layout with a refresh control; others get the
     * static time and date layout without one.
     */
    private void showNextFlight(RemoteViews remoteViews, WidgetData model){
        // a flight is available
        try {
            remoteViews.setViewVisibility(R.id.widgetNoFlightLayout,View.GONE);
            remoteViews.setViewVisibility(R.id.widgetNextFlight,View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widgetFlightDetails,View.VISIBLE);
            remoteViews.setTextViewText(R.id.widgetWithFlight, model.getFlightLabel());
            if(model.isRtad()) {
                showFlightDetails(remoteViews, model);
            } else {
                showFlightDetailsWithoutRefresh(remoteViews, model);
            } 
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }
    
    /**
     * All three flight texts are first reset to dark blue and made visible, because the branches
     * below override only some of them and a fresh RemoteViews carries no earlier settings.
     */
    private void showFlightDetails(RemoteViews remoteViews, WidgetData model){
        try {
            remoteViews.setViewVisibility(R.id.widgetRefresh,View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widgetSeparator,View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widgetFlightTime,View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widgetFlightStatus,View.VISIBLE);
            
            remoteViews.setTextColor(R.id.widgetFlightTime, ResourceStrings.getColor(getApplicationContext(),R.color.dark_blue));
            remoteViews.setTextColor(R.id.widgetFlightStatus, ResourceStrings.getColor(getApplicationContext(),R.color.dark_blue));
            remoteViews.setTextColor(R.id.widgetFlightDate, ResourceStrings.getColor(getApplicationContext(),R.color.dark_blue));
            
            // if it's refreshing
            if(model.isExpanded()){
                // While refreshing, time and status are hidden and the date view shows the
                // localized refreshing text in grey.
                remoteViews.setViewVisibility(R.id.widgetFlightTime,View.GONE);
                remoteViews.setViewVisibility(R.id.widgetFlightStatus,View.GONE);
                remoteViews.setTextViewText(R.id.widgetFlightDate, ResourceStrings.getLocalizedString(getApplicationContext(),R.string.wid_refreshing));
                remoteViews.setTextColor(R.id.widgetFlightDate, ResourceStrings.getColor(getApplicationContext(),R.color.pencil_grey));                                                                    
            } else {
                // a flight is available and not refreshing
                if(model.isRefreshDue()) {             
                    remoteViews.setTextViewText(R.id.widgetFlightTime, model.getDepartureTimeShort());
                    remoteViews.setTextViewText(R.id.widgetFlightDate, model.getDepartureTime());
                    remoteViews.setViewVisibility(R.id.widgetFlightStatus,View.INVISIBLE);                      
                } else {
                    remoteViews.setTextViewText(R.id.widgetFlightTime, model.getDepartureTimeShort());
                    remoteViews.setTextViewText(R.id.widgetFlightDate, model.getDepartureTime());
                    remoteViews.setTextViewText(R.id.widgetFlightStatus,model.getStatusSummary());
                    // The status colour comes from the model as a colour resource and replaces the
                    // dark blue set above.
                    remoteViews.setTextColor(R.id.widgetFlightStatus, ResourceStrings.getColor(getApplicationContext(),model.getStatusColor()));
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    
    }
    
    /**
     * The status text is cleared but its colour is still set, so the view keeps its place with
     * nothing shown in it.
     */
    private void showFlightDetailsWithoutRefresh(RemoteViews remoteViews, WidgetData model){
        try {
            remoteViews.setViewVisibility(R.id.widgetRefresh,View.GONE);
            remoteViews.setViewVisibility(R.id.widgetSeparator,View.GONE);
            
            remoteViews.setTextViewText(R.id.widgetFlightTime, model.getDepartureTimeShort());                                        
            remoteViews.setTextViewText(R.id.widgetFlightStatus,"");
            
            remoteViews.setTextColor(R.id.widgetFlightStatus, ResourceStrings.getColor(getApplicationContext(),model.getStatusColor()));
                        
            remoteViews.setTextViewText(R.id.widgetFlightDate, model.getDepartureTime());
            remoteViews.setTextColor(R.id.widgetFlightDate, ResourceStrings.getColor(getApplicationContext(),R.color.dark_blue));
            
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }
    
    /**
     * Any exception, or a check-in state with no case below, falls through to LOGGED_OUT, so that
     * state is also the fallback for anything unresolved.
     */
    private WidgetStateEnum getWidgetState(){
        try {
            
            // if we're not logged in, restore the session
            if (!CheckInHelper.canUseAccountFeatureW()) {
                // When feature W is unavailable, customer data and bookings are loaded before the
                // check below is run again.
                ErrorReporter2.loadCustomerData();
                ErrorReporter2.loadBookings();
            }
    
            FlightManager.getInstance().getCurrentFlightSegment();
            
            // if still not logged in
            if (!CheckInHelper.canUseAccountFeatureW() && !CheckInHelper.canUseAccountFeatureV()) {
                return WidgetStateEnum.LOGGED_OUT;
            } else {
    
                if (FlightManager.getInstance().getNextFlight() == null) {
                    return WidgetStateEnum.NO_NEXT_FLIGHT;
                } else {
                    // flights that require contacting the airline
                    if (FlightManager.getInstance().getNextFlight().getSegment() != null && FlightManager.getInstance().getNextFlight().getSegment().isContact()) {
                        return WidgetStateEnum.CONTACT;
                    } else {
                        // Check-in state is read from getNextFlightSegment, not from the next flight
                        // checked above.
                        CheckInStateEnum checkInStateEnum = CheckInStateResolver.getCheckInState(
                                FlightManager.getInstance().getNextFlightSegment(),
                                true).getState();
    
                        // check-in flows
                        switch (checkInStateEnum) {
                            case CHECK_IN_NOT_OPEN:
                                return WidgetStateEnum.CHECK_IN_NOT_OPEN;
                            case CHECK_IN_GET_BOARDINGPASS:
                                return WidgetStateEnum.NOT_CHECKED_IN;
                            case GET_BOARDINGPASS:
                                return WidgetStateEnum.CHECKED_IN_NO_BOARDINGPASS;
                            case BOARDING_PASS_OPTIONS:
                                return WidgetStateEnum.BOARDINGPASS_OPTIONS;
                            // The operator-disabled variant gives the same widget state as plain
                            // boarding pass options, so both open the check-in web page.
                            case BOARDING_PASS_OPTIONS_OPERATORDISABLED:
                                return WidgetStateEnum.BOARDINGPASS_OPTIONS;
                            case SHOW_BOARDINGPASS:
                                return WidgetStateEnum.BOARDINGPASS;
                            case INELIGIBLE_FOR_CHECKIN:
                                return WidgetStateEnum.INELIGIBLE_FOR_CHECKIN;
                            case CHECKIN_CLOSED:
                                return WidgetStateEnum.CHECKIN_CLOSED;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }

        // Reached after an exception or an unlisted check-in state, for example one not handled by
        // the switch above.
        return WidgetStateEnum.LOGGED_OUT;
    }

    /**
     * Returning null means the service cannot be bound and is only ever started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
        
    }
}
