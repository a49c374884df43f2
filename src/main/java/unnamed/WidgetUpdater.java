/*
 * Builds the home-screen widget for the next flight. updateAppWidgets computes one WidgetStateEnum
 * from account and check-in data. It wraps that state with the next flight in a WidgetData shared
 * by every widget ID. For each ID it fills a fresh RemoteViews with the buttons, the click action
 * for the state, either the flight or the empty layout, a launcher tap on the top row and, when
 * applicable, a refresh broadcast. Each bind method catches and logs its own exceptions, so a
 * failure in one part leaves the others in place.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.ba.mobile.activity.bookings.BoardingPassActivity;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.activity.login.LoginSingleBookingActivity;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.enums.CheckInStateEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.enums.WidgetStateEnum;
import com.ba.mobile.widget.MyWidgetProvider;

public class WidgetUpdater {
  /**
   * Used to build intents and PendingIntents and to read strings and colors.
   */
  public Context context;

  public WidgetUpdater(Context context) {
    this.context = context;
  }

  /**
   * Maps the account and check-in state to a widget state. Any exception yields LOGGED_OUT, so
   * callers always get a state. When account feature W is unusable, the customer data and bookings
   * are loaded from storage first.
   */
  public final WidgetStateEnum getWidgetState() {
    try {
      if (!CheckInHelper.canUseAccountFeatureW()) {
        ErrorReporter2.loadCustomerData();
        ErrorReporter2.loadBookings();
      }
      FlightManager.getInstance().getCurrentFlightSegment();
      // Without either account feature, every path ends in LOGGED_OUT.
      if (CheckInHelper.canUseAccountFeatureW() || CheckInHelper.canUseAccountFeatureV()) {
        if (FlightManager.getInstance().getNextFlight() == null) {
          return WidgetStateEnum.NO_NEXT_FLIGHT;
        }
        // A contact segment takes priority over any check-in state.
        if (FlightManager.getInstance().getNextFlight().getSegment() != null && FlightManager.getInstance().getNextFlight().getSegment().isContact()) {
          return WidgetStateEnum.CONTACT;
        }
        // Example: feature W is usable, a next flight exists that is not a contact segment, and
        // the check-in state is SHOW_BOARDINGPASS, which gives BOARDINGPASS.
        CheckInStatus checkInState = CheckInStateResolver.getCheckInState(FlightManager.getInstance().getNextFlightSegment(), true);
        CheckInStateEnum state = checkInState.getState();
        switch(state) {
          case CHECK_IN_NOT_OPEN:
            return WidgetStateEnum.CHECK_IN_NOT_OPEN;
          case CHECK_IN_GET_BOARDINGPASS:
            return WidgetStateEnum.NOT_CHECKED_IN;
          case GET_BOARDINGPASS:
            return WidgetStateEnum.CHECKED_IN_NO_BOARDINGPASS;
          case BOARDING_PASS_OPTIONS_OPERATORDISABLED:
          case BOARDING_PASS_OPTIONS:
            return WidgetStateEnum.BOARDINGPASS_OPTIONS;
          case SHOW_BOARDINGPASS:
            return WidgetStateEnum.BOARDINGPASS;
          case INELIGIBLE_FOR_CHECKIN:
            return WidgetStateEnum.INELIGIBLE_FOR_CHECKIN;
          case CHECKIN_CLOSED:
            return WidgetStateEnum.CHECKIN_CLOSED;
          // Any other check-in state leaves the switch and ends as LOGGED_OUT.
          default:
            break;
        }
      }
      return WidgetStateEnum.LOGGED_OUT;
    } catch (Exception ex) {
      ErrorLogger.logException(ex);
      return WidgetStateEnum.LOGGED_OUT;
    }
  }

  public final void bindClickActions(RemoteViews remoteViews, WidgetData widgetData) {
    try {
      Intent intent;
      PendingIntent pendingIntent;
      // Each state picks what the widget button opens; the flags, extras and wrapping after the
      // switch are common to all states.
      switch(widgetData.getState()) {
        case LOGGED_OUT:
          intent = new Intent(this.context, LoginSingleBookingActivity.class);
          break;
        case NO_NEXT_FLIGHT:
          intent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.WalletDestination.INSTANCE, this.context);
          break;
        case CHECK_IN_NOT_OPEN:
          intent = new Intent(this.context, LaunchActivity.class);
          break;
        case NOT_CHECKED_IN:
        case CHECKED_IN_NO_BOARDINGPASS:
          // Both check-in states open the same launch destination, flagged to trigger the check-in
          // service call.
          intent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.LogoutDestination.INSTANCE, this.context);
          intent.putExtra(IntentExtraEnum.TRIGGER_CHECK_IN_SERVICE_CALL.key, true);
          break;
        case BOARDINGPASS:
          intent = new Intent(this.context, BoardingPassActivity.class);
          intent.putExtra(IntentExtraEnum.FLIGHT_ID.key, widgetData.getDestination());
          intent.putExtra(IntentExtraEnum.BP_FIRST_NAME.key, AccountManager.getInstance().getFirstName2());
          intent.putExtra(IntentExtraEnum.BP_LAST_NAME.key, AccountManager.getInstance().getLastName2());
          intent.putExtra(IntentExtraEnum.BP_SORT_BY_PASSENGER.key, true);
          intent.putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, widgetData.getFlightNumber());
          break;
        case BOARDINGPASS_OPTIONS:
          String flightNumber = widgetData.getFlightNumber();
          // The check-in URL is built from the flight number, and both are passed on together with
          // the destination.
          String checkInUrl = BookingLinkParams.buildCheckInUrl(flightNumber);
          intent = LaunchIntentFactory.getInstance().createIntent(new ActionDestination.CheckInDestination(checkInUrl, flightNumber, widgetData.getDestination()), this.context);
          break;
        case CONTACT:
          intent = new Intent(this.context, MobileWebActivity.class);
          intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.CONTACT.getId());
          intent.putExtra(IntentExtraEnum.NAVIGATION_ENUM_ID.key, NavigationItemEnum.CONTACT.id);
          break;
        case CHECKIN_CLOSED:
        case INELIGIBLE_FOR_CHECKIN:
          intent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.LogoutDestination.INSTANCE, this.context);
          break;
        default:
          // An unmatched state logs and returns before any click action is set, so neither button
          // gets one.
          AppLogger.warn("Update Widget Service: Unknown data state %s", widgetData.getState());
          return;
      }

      // Applied after the switch, so every state's intent gets the same flag and widget extras.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra(IntentExtraEnum.FROM_WIDGET_BUTTON.key, widgetData.getStatusText());
      intent.putExtra(IntentExtraEnum.FROM_WIDGET.key, true);

      // The chosen intent becomes a PendingIntent that is handed to a PendingIntentDestination
      // launch intent, so a button tap always goes through the launch factory.
      PendingIntent pendingLaunch = createActivityPendingIntent(context, intent);
      // FLAG_UPDATE_CURRENT keeps one matching PendingIntent for every widget and replaces its
      // extras, so extras from a previous state are not reused. FLAG_IMMUTABLE stops the host from
      // changing them.
      pendingIntent = PendingIntent.getActivity(
          this.context,
          0,
          LaunchIntentFactory.getInstance().createIntent(new ActionDestination.PendingIntentDestination(pendingLaunch), this.context),
          PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

      // Both buttons get the same action because bindButtons shows only one of them at a time.
      remoteViews.setOnClickPendingIntent(ViewIds.widgetButton, pendingIntent);
      remoteViews.setOnClickPendingIntent(ViewIds.widgetCheckinOpensButton, pendingIntent);
    } catch (Exception ex) {
      ErrorLogger.logException(ex);
    }
  }

  public final void bindButtons (RemoteViews remoteViews, WidgetData widgetData) {
    try {
      // Exactly one of the two buttons ends up visible, and the status text goes on whichever one
      // is shown.
      if (widgetData.isCheckInOpen()) {
        remoteViews.setTextViewText(ViewIds.widgetButton, widgetData.getStatusText());
        remoteViews.setViewVisibility(ViewIds.widgetButton, View.VISIBLE);
        remoteViews.setViewVisibility(ViewIds.widgetCheckinOpensButton, View.GONE);
      } else {
        remoteViews.setTextViewText(ViewIds.widgetCheckinOpensButton, widgetData.getStatusText());
        remoteViews.setViewVisibility(ViewIds.widgetButton, View.GONE);
        remoteViews.setViewVisibility(ViewIds.widgetCheckinOpensButton, View.VISIBLE);
      }
    } catch (Exception ex) {
      ErrorLogger.logException(ex);
    }
  }

  public final void bindNextFlight(RemoteViews remoteViews, WidgetData widgetData) {
    try {
      // Reverses bindNoFlight's visibility, so the flight layout is shown instead of the empty
      // one.
      remoteViews.setViewVisibility(ViewIds.widgetNoFlightLayout, View.GONE);
      remoteViews.setViewVisibility(ViewIds.widgetNextFlight, View.VISIBLE);
      remoteViews.setViewVisibility(ViewIds.widgetFlightDetails, View.VISIBLE);
      remoteViews.setTextViewText(ViewIds.widgetWithFlight, widgetData.getFlightLabel());

      // isRtad selects the layout with refresh controls; otherwise only the static time and date
      // are shown.
      if (widgetData.isRtad()) {
        bindFlightDetailsRefreshing(remoteViews, widgetData);
      } else {
        bindFlightDetailsBasic(remoteViews, widgetData);
      }
    } catch (Exception ex) {
      ErrorLogger.logException(ex);
    }
  }

  public final void bindNoFlight(RemoteViews remoteViews, WidgetData widgetData) {
    try {
      remoteViews.setTextViewText(ViewIds.widgetNoFlight, widgetData.getEmptyStateText());
      remoteViews.setViewVisibility(ViewIds.widgetNoFlightLayout, View.VISIBLE);
      remoteViews.setViewVisibility(ViewIds.widgetNextFlight, View.GONE);
      // Refresh and separator are hidden too, since bindFlightDetailsRefreshing is the only shown
      // method that makes them visible.
      remoteViews.setViewVisibility(ViewIds.widgetRefresh, View.GONE);
      remoteViews.setViewVisibility(ViewIds.widgetSeparator, View.GONE);
      remoteViews.setViewVisibility(ViewIds.widgetFlightDetails, View.GONE);
    } catch (Exception ex) {
      ErrorLogger.logException(ex);
    }
  }

  public final void bindFlightDetailsBasic(RemoteViews remoteViews, WidgetData widgetData) {
    try {
      remoteViews.setViewVisibility(ViewIds.widgetRefresh, View.GONE);
      remoteViews.setViewVisibility(ViewIds.widgetSeparator, View.GONE);
      remoteViews.setTextViewText(ViewIds.widgetFlightTime, widgetData.getDepartureTimeShort());
      // The status text is emptied, so in this mode only time and date carry content.
      remoteViews.setTextViewText(ViewIds.widgetFlightStatus, "");
      remoteViews.setTextColor(ViewIds.widgetFlightStatus, ContextCompat.getColor(this.context, widgetData.getStatusColor()));
      remoteViews.setTextViewText(ViewIds.widgetFlightDate, widgetData.getDepartureTime());
      remoteViews.setTextColor(ViewIds.widgetFlightDate, ContextCompat.getColor(this.context, ColorIds.dark_blue));
    } catch (Exception ex) {
      ErrorLogger.logException(ex);
    }
  }

  public final void bindFlightDetailsRefreshing(RemoteViews remoteViews, WidgetData widgetData) {
    try {
      // Defaults first: every part is made visible and dark blue, so each branch below only
      // changes what differs.
      remoteViews.setViewVisibility(ViewIds.widgetRefresh, View.VISIBLE);
      remoteViews.setViewVisibility(ViewIds.widgetSeparator, View.VISIBLE);
      remoteViews.setViewVisibility(ViewIds.widgetFlightTime, View.VISIBLE);
      remoteViews.setViewVisibility(ViewIds.widgetFlightStatus, View.VISIBLE);
      remoteViews.setTextColor(ViewIds.widgetFlightTime, ContextCompat.getColor(this.context, ColorIds.dark_blue));
      remoteViews.setTextColor(ViewIds.widgetFlightStatus, ContextCompat.getColor(this.context, ColorIds.dark_blue));
      remoteViews.setTextColor(ViewIds.widgetFlightDate, ContextCompat.getColor(this.context, ColorIds.dark_blue));
      // Expanded is set in updateAppWidgets while a refresh is in progress. Time and status are
      // hidden, and the date slot shows the refreshing text in grey.
      if (widgetData.isExpanded()) {
        remoteViews.setViewVisibility(ViewIds.widgetFlightTime, View.GONE);
        remoteViews.setViewVisibility(ViewIds.widgetFlightStatus, View.GONE);
        remoteViews.setTextViewText(ViewIds.widgetFlightDate, this.context.getString(StringResourceIds.wid_refreshing));
        remoteViews.setTextColor(ViewIds.widgetFlightDate, ContextCompat.getColor(this.context, ColorIds.pencil_grey));
      } else if (widgetData.isRefreshDue()) {
        remoteViews.setTextViewText(ViewIds.widgetFlightTime, widgetData.getDepartureTimeShort());
        remoteViews.setTextViewText(ViewIds.widgetFlightDate, widgetData.getDepartureTime());
        remoteViews.setViewVisibility(ViewIds.widgetFlightStatus, View.INVISIBLE);
      } else {
        // Otherwise time, date and status summary all show, with the status in its own color.
        remoteViews.setTextViewText(ViewIds.widgetFlightTime, widgetData.getDepartureTimeShort());
        remoteViews.setTextViewText(ViewIds.widgetFlightDate, widgetData.getDepartureTime());
        remoteViews.setTextViewText(ViewIds.widgetFlightStatus, widgetData.getStatusSummary());
        remoteViews.setTextColor(ViewIds.widgetFlightStatus, ContextCompat.getColor(this.context, widgetData.getStatusColor()));
      }
    } catch (Exception ex) {
      ErrorLogger.logException(ex);
    }
  }

  public void updateAppWidgets(AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    // Computed once per call, so every widget ID shows the same state and next flight.
    WidgetStateEnum widgetState = getWidgetState();
    WidgetData widgetData = new WidgetData(this.context, widgetState, FlightManager.getInstance().getNextFlight());

    // Marks the data as expanded while the provider reports a refresh in progress. This selects
    // the refreshing layout and suppresses the refresh tap below.
    widgetData.setExpanded(MyWidgetProvider.isRefreshInProgress());

    // Loop through all instances of our widget
    for (int appWidgetId : appWidgetIds) {

    // Get the layout for the App Widget and attach an on-click listener to the button
    RemoteViews views = new RemoteViews(this.context.getPackageName(), LayoutIds3.widget);

    // Each widget ID gets a fresh RemoteViews, so nothing set for one widget carries over to
    // another.
    bindButtons(views, widgetData);
    bindClickActions(views, widgetData);

    // bind suitable views to suitable state
    if (!widgetData.isCheckInWindow()) {
      // bind no flight
      bindNoFlight(views, widgetData);
    } else {
      // bind next flight
      bindNextFlight(views, widgetData);
    }

    // Unlike the button action, the top-row tap does not depend on the state: it always opens the
    // launcher entry marked as coming from the widget.
    Intent launchIntent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.LogoutDestination.INSTANCE, this.context);
    launchIntent.addCategory("android.intent.category.LAUNCHER");
    launchIntent.setAction("android.intent.action.MAIN");
    launchIntent.putExtra(IntentExtraEnum.FROM_WIDGET.key, true);
    PendingIntent pendingLaunch = createActivityPendingIntent(context, launchIntent);

    // Wrapped the same way as the button action, through a PendingIntentDestination.
    Intent intent = LaunchIntentFactory.getInstance().createIntent(new ActionDestination.PendingIntentDestination(pendingLaunch), this.context);

    // Request code 1 keeps this PendingIntent apart from the button's request code 0, so
    // FLAG_UPDATE_CURRENT on one does not replace the other.
    PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    // Widgets allow click handlers to only launch pending intents
    views.setOnClickPendingIntent(ViewIds.topRow, pendingIntent);

    // refresh action
    if (widgetData.isRtad() && !widgetData.isExpanded()) {
      // The broadcast goes to MyWidgetProvider with this action. It is only wired when isRtad
      // holds and no refresh is already running, so a running refresh cannot be triggered again
      // from the widget.
      final String refreshAction = "RtadRefresh";
      Intent refreshIntent = new Intent(this.context, MyWidgetProvider.class);
      refreshIntent.setAction(refreshAction);
      // Request code 2 keeps this PendingIntent apart from the activity ones using 0 and 1; its
      // intent carries only a component and an action.
      PendingIntent pi = PendingIntent.getBroadcast(context, 2, refreshIntent, PendingIntent.FLAG_IMMUTABLE);
      views.setOnClickPendingIntent(ViewIds.widgetRefresh, pi);
    }

    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, views);
    }
  }

  /**
   * Request code 0 with FLAG_UPDATE_CURRENT: each call reuses an earlier matching PendingIntent
   * and replaces its extras, so every widget's copy stays valid.
   */
  public final PendingIntent createActivityPendingIntent(Context context, Intent intent) {
    return PendingIntent.getActivity(context, 0 , intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
  }

}
