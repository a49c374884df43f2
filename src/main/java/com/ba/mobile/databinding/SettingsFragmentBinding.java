/*
 * Binds the settings_fragment layout, rooted in a ScrollView, to thirty-eight required child
 * views. inflate builds the tree, bind looks each child up by id in a fixed order inside a labeled
 * block, and only when all are found does it pass them, with the root, to the constructor. The
 * first absent id breaks out of the block and becomes a NullPointerException naming that resource.
 * Every field is final, so the binding describes the tree from one bind call.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyTextView;

/**
 * Binds the views of the settings_fragment layout.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * The only reference to the ScrollView itself; callers reach it through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout standardSettingsLayout;

  @NonNull
  public final SwitchCompat downloadImagesSwitch;

  @NonNull
  public final MyTextView temperatureUnitText;

  @NonNull
  public final Button notificationSettingsButton;

  @NonNull
  public final LinearLayout accountDeletionLayout;

  @NonNull
  public final LinearLayout debugSettingsLayout;

  @NonNull
  public final MyTextView userStatusText;

  @NonNull
  public final MyTextView deviceIdText;

  @NonNull
  public final MyTextView bookingsRefreshText;

  @NonNull
  public final MyTextView dataFileRefreshText;

  @NonNull
  public final SwitchCompat analyticsSwitch;

  @NonNull
  public final SwitchCompat exceptionLoggerSwitch;

  @NonNull
  public final LinearLayout environmentLayout;

  @NonNull
  public final SwitchCompat envOverrideSwitch;

  @NonNull
  public final Spinner primaryEnvSpinner;

  @NonNull
  public final MyEditText primaryEnvEdit;

  @NonNull
  public final Spinner secondaryEnvSpinner;

  @NonNull
  public final MyEditText secondaryEnvEdit;

  @NonNull
  public final Spinner awsEnvSelector;

  @NonNull
  public final MyTextView capTwoHeaderTitle;

  @NonNull
  public final LinearLayout capTwoHeaderLayout;

  @NonNull
  public final MyEditText capTwoHeaderEdit;

  @NonNull
  public final Button clearLogsButton;

  @NonNull
  public final Button logcatButton;

  @NonNull
  public final Button imageCacheButton;

  @NonNull
  public final Button trackedFlightsButton;

  @NonNull
  public final Button rtadFlightsButton;

  @NonNull
  public final Button flightExtraDataButton;

  @NonNull
  public final Button boardingPassesButton;

  @NonNull
  public final Button serviceDataButton;

  @NonNull
  public final Button reviewPromptButton;

  @NonNull
  public final Button dummySaleNotificationButton;

  @NonNull
  public final Button routesButton;

  @NonNull
  public final Button routesCacheButton;

  @NonNull
  public final Button biometricPromptButton;

  @NonNull
  public final EditText baggageRequestInput;

  @NonNull
  public final Button baggageRequestSaveButton;

  /**
   * Last in the field list, the constructor and bind, so a view added after it has to be appended
   * in the same position in all three places.
   */
  @NonNull
  public final LinearLayout switchesContainer;

  /**
   * Parameters are positional and many share a type: thirteen Buttons run from clearLogsButton to
   * biometricPromptButton. Reordering arguments at the call in bind still compiles but binds
   * fields to the wrong widgets, so the call and this list have to change together.
   */
  private SettingsFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout standardSettingsLayout, @NonNull SwitchCompat downloadImagesSwitch, @NonNull MyTextView temperatureUnitText, @NonNull Button notificationSettingsButton, @NonNull LinearLayout accountDeletionLayout, @NonNull LinearLayout debugSettingsLayout, @NonNull MyTextView userStatusText, @NonNull MyTextView deviceIdText, @NonNull MyTextView bookingsRefreshText, @NonNull MyTextView dataFileRefreshText, @NonNull SwitchCompat analyticsSwitch, @NonNull SwitchCompat exceptionLoggerSwitch, @NonNull LinearLayout environmentLayout, @NonNull SwitchCompat envOverrideSwitch, @NonNull Spinner primaryEnvSpinner, @NonNull MyEditText primaryEnvEdit, @NonNull Spinner secondaryEnvSpinner, @NonNull MyEditText secondaryEnvEdit, @NonNull Spinner awsEnvSelector, @NonNull MyTextView capTwoHeaderTitle, @NonNull LinearLayout capTwoHeaderLayout, @NonNull MyEditText capTwoHeaderEdit, @NonNull Button clearLogsButton, @NonNull Button logcatButton, @NonNull Button imageCacheButton, @NonNull Button trackedFlightsButton, @NonNull Button rtadFlightsButton, @NonNull Button flightExtraDataButton, @NonNull Button boardingPassesButton, @NonNull Button serviceDataButton, @NonNull Button reviewPromptButton, @NonNull Button dummySaleNotificationButton, @NonNull Button routesButton, @NonNull Button routesCacheButton, @NonNull Button biometricPromptButton, @NonNull EditText baggageRequestInput, @NonNull Button baggageRequestSaveButton, @NonNull LinearLayout switchesContainer) {
    this.rootView = rootView;
    this.standardSettingsLayout = standardSettingsLayout;
    this.downloadImagesSwitch = downloadImagesSwitch;
    this.temperatureUnitText = temperatureUnitText;
    this.notificationSettingsButton = notificationSettingsButton;
    this.accountDeletionLayout = accountDeletionLayout;
    this.debugSettingsLayout = debugSettingsLayout;
    this.userStatusText = userStatusText;
    this.deviceIdText = deviceIdText;
    this.bookingsRefreshText = bookingsRefreshText;
    this.dataFileRefreshText = dataFileRefreshText;
    this.analyticsSwitch = analyticsSwitch;
    this.exceptionLoggerSwitch = exceptionLoggerSwitch;
    this.environmentLayout = environmentLayout;
    this.envOverrideSwitch = envOverrideSwitch;
    this.primaryEnvSpinner = primaryEnvSpinner;
    this.primaryEnvEdit = primaryEnvEdit;
    this.secondaryEnvSpinner = secondaryEnvSpinner;
    this.secondaryEnvEdit = secondaryEnvEdit;
    this.awsEnvSelector = awsEnvSelector;
    this.capTwoHeaderTitle = capTwoHeaderTitle;
    this.capTwoHeaderLayout = capTwoHeaderLayout;
    this.capTwoHeaderEdit = capTwoHeaderEdit;
    this.clearLogsButton = clearLogsButton;
    this.logcatButton = logcatButton;
    this.imageCacheButton = imageCacheButton;
    this.trackedFlightsButton = trackedFlightsButton;
    this.rtadFlightsButton = rtadFlightsButton;
    this.flightExtraDataButton = flightExtraDataButton;
    this.boardingPassesButton = boardingPassesButton;
    this.serviceDataButton = serviceDataButton;
    this.reviewPromptButton = reviewPromptButton;
    this.dummySaleNotificationButton = dummySaleNotificationButton;
    this.routesButton = routesButton;
    this.routesCacheButton = routesCacheButton;
    this.biometricPromptButton = biometricPromptButton;
    this.baggageRequestInput = baggageRequestInput;
    this.baggageRequestSaveButton = baggageRequestSaveButton;
    this.switchesContainer = switchesContainer;
  }

  /**
   * Returns the ScrollView that bind cast, the same tree whose children the fields hold.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent lets the inflater build layout params for it, while attachment is
    // deferred to the explicit addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value is still in scope after a
    // break.
    int id;
    missingId: {
      // Lookups run in field order: if analyticsSwitch and routesButton were both absent, the
      // chain stops at analyticsSwitch, the eleventh lookup, and routesButton's absence shows up
      // only once that one is present.
      id = R.id.standardSettingsLayout;
      // findChildViewById searches beneath rootView and, for duplicate ids, returns the first
      // match it reaches, so a second view sharing this id is never bound.
      LinearLayout standardSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardSettingsLayout == null) {
        break missingId;
      }

      id = R.id.downloadImagesSwitch;
      SwitchCompat downloadImagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (downloadImagesSwitch == null) {
        break missingId;
      }

      id = R.id.temperatureUnitText;
      // The variable type drives the cast on the generic lookup's result, so if the view at this
      // id is not a MyTextView, this assignment throws ClassCastException instead of reaching the
      // missing-view message.
      MyTextView temperatureUnitText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitText == null) {
        break missingId;
      }

      id = R.id.notificationSettingsButton;
      Button notificationSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsButton == null) {
        break missingId;
      }

      id = R.id.accountDeletionLayout;
      LinearLayout accountDeletionLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionLayout == null) {
        break missingId;
      }

      id = R.id.debugSettingsLayout;
      LinearLayout debugSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsLayout == null) {
        break missingId;
      }

      // The position of each step only affects which missing id is reported; which field gets
      // which view is decided by the constructor call at the end.
      id = R.id.userStatusText;
      MyTextView userStatusText = ViewBindings.findChildViewById(rootView, id);
      if (userStatusText == null) {
        break missingId;
      }

      id = R.id.deviceIdText;
      MyTextView deviceIdText = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdText == null) {
        break missingId;
      }

      id = R.id.bookingsRefreshText;
      MyTextView bookingsRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (bookingsRefreshText == null) {
        break missingId;
      }

      id = R.id.dataFileRefreshText;
      MyTextView dataFileRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (dataFileRefreshText == null) {
        break missingId;
      }

      id = R.id.analyticsSwitch;
      SwitchCompat analyticsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (analyticsSwitch == null) {
        break missingId;
      }

      id = R.id.exceptionLoggerSwitch;
      SwitchCompat exceptionLoggerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (exceptionLoggerSwitch == null) {
        break missingId;
      }

      id = R.id.environmentLayout;
      LinearLayout environmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (environmentLayout == null) {
        break missingId;
      }

      id = R.id.envOverrideSwitch;
      // A SwitchCompat is expected here; the framework Switch does not extend it, so a layout
      // using that class at this id fails the cast on this assignment.
      SwitchCompat envOverrideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (envOverrideSwitch == null) {
        break missingId;
      }

      id = R.id.primaryEnvSpinner;
      // Visibility does not matter to the lookup: a view marked gone is still found, so only
      // removing it from the layout reaches the error path.
      Spinner primaryEnvSpinner = ViewBindings.findChildViewById(rootView, id);
      if (primaryEnvSpinner == null) {
        break missingId;
      }

      id = R.id.primaryEnvEdit;
      MyEditText primaryEnvEdit = ViewBindings.findChildViewById(rootView, id);
      if (primaryEnvEdit == null) {
        break missingId;
      }

      id = R.id.secondaryEnvSpinner;
      Spinner secondaryEnvSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondaryEnvSpinner == null) {
        break missingId;
      }

      id = R.id.secondaryEnvEdit;
      MyEditText secondaryEnvEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondaryEnvEdit == null) {
        break missingId;
      }

      id = R.id.awsEnvSelector;
      Spinner awsEnvSelector = ViewBindings.findChildViewById(rootView, id);
      if (awsEnvSelector == null) {
        break missingId;
      }

      id = R.id.capTwoHeaderTitle;
      MyTextView capTwoHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (capTwoHeaderTitle == null) {
        break missingId;
      }

      id = R.id.capTwoHeaderLayout;
      LinearLayout capTwoHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (capTwoHeaderLayout == null) {
        break missingId;
      }

      id = R.id.capTwoHeaderEdit;
      MyEditText capTwoHeaderEdit = ViewBindings.findChildViewById(rootView, id);
      if (capTwoHeaderEdit == null) {
        break missingId;
      }

      // Thirteen Button lookups follow in a row. Because they share a type, a wrong R.id on one of
      // them still compiles and hands another button's view to this field, which this method
      // cannot tell apart.
      id = R.id.clearLogsButton;
      Button clearLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (clearLogsButton == null) {
        break missingId;
      }

      id = R.id.logcatButton;
      Button logcatButton = ViewBindings.findChildViewById(rootView, id);
      if (logcatButton == null) {
        break missingId;
      }

      id = R.id.imageCacheButton;
      Button imageCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (imageCacheButton == null) {
        break missingId;
      }

      id = R.id.trackedFlightsButton;
      Button trackedFlightsButton = ViewBindings.findChildViewById(rootView, id);
      if (trackedFlightsButton == null) {
        break missingId;
      }

      id = R.id.rtadFlightsButton;
      Button rtadFlightsButton = ViewBindings.findChildViewById(rootView, id);
      if (rtadFlightsButton == null) {
        break missingId;
      }

      id = R.id.flightExtraDataButton;
      Button flightExtraDataButton = ViewBindings.findChildViewById(rootView, id);
      if (flightExtraDataButton == null) {
        break missingId;
      }

      id = R.id.boardingPassesButton;
      Button boardingPassesButton = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassesButton == null) {
        break missingId;
      }

      id = R.id.serviceDataButton;
      Button serviceDataButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceDataButton == null) {
        break missingId;
      }

      id = R.id.reviewPromptButton;
      Button reviewPromptButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewPromptButton == null) {
        break missingId;
      }

      id = R.id.dummySaleNotificationButton;
      Button dummySaleNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (dummySaleNotificationButton == null) {
        break missingId;
      }

      id = R.id.routesButton;
      Button routesButton = ViewBindings.findChildViewById(rootView, id);
      if (routesButton == null) {
        break missingId;
      }

      id = R.id.routesCacheButton;
      Button routesCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (routesCacheButton == null) {
        break missingId;
      }

      id = R.id.biometricPromptButton;
      Button biometricPromptButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricPromptButton == null) {
        break missingId;
      }

      id = R.id.baggageRequestInput;
      // Declared as the framework EditText, so any EditText subclass placed at this id passes the
      // cast.
      EditText baggageRequestInput = ViewBindings.findChildViewById(rootView, id);
      if (baggageRequestInput == null) {
        break missingId;
      }

      id = R.id.baggageRequestSaveButton;
      Button baggageRequestSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (baggageRequestSaveButton == null) {
        break missingId;
      }

      // Last of the thirty-eight lookups; reaching the return below means every local is non-null,
      // which the @NonNull fields rely on.
      id = R.id.switchesContainer;
      LinearLayout switchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchesContainer == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all children are found, so a wrong root type
      // surfaces as ClassCastException only for a layout whose children are all present.
      return new SettingsFragmentBinding((ScrollView) rootView, standardSettingsLayout, downloadImagesSwitch, temperatureUnitText, notificationSettingsButton, accountDeletionLayout, debugSettingsLayout, userStatusText, deviceIdText, bookingsRefreshText, dataFileRefreshText, analyticsSwitch, exceptionLoggerSwitch, environmentLayout, envOverrideSwitch, primaryEnvSpinner, primaryEnvEdit, secondaryEnvSpinner, secondaryEnvEdit, awsEnvSelector, capTwoHeaderTitle, capTwoHeaderLayout, capTwoHeaderEdit, clearLogsButton, logcatButton, imageCacheButton, trackedFlightsButton, rtadFlightsButton, flightExtraDataButton, boardingPassesButton, serviceDataButton, reviewPromptButton, dummySaleNotificationButton, routesButton, routesCacheButton, biometricPromptButton, baggageRequestInput, baggageRequestSaveButton, switchesContainer);
    }
    // Reached only through a break, with id still holding the failed lookup's value;
    // getResourceName turns it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
