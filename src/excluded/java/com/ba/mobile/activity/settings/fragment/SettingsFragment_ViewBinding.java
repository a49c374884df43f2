/*
 * Binds a SettingsFragment's view fields to views found in a source view hierarchy, then releases
 * them again. The constructor fills each listed field on the target and stores the target. It also
 * keeps the digital bag tag layout and sends that layout's clicks to the fragment's handler.
 * unbind undoes this by nulling the same fields and detaching the listener. Each instance is meant
 * for one constructor call followed by one unbind; a second unbind throws IllegalStateException
 * because the stored target is already null.
 */
package com.ba.mobile.activity.settings.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyTextView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set back to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private SettingsFragment target;

  /**
   * Holds the one view that gets a click listener, so that unbind can remove the listener. By that
   * point the fragment's own field for this view is already null, so this is the only reference
   * left to use.
   */
  private View viewDigitalBagTagLayout;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.environmentSettings = ViewFinder.findRequiredViewAsType(source, R.id.environmentSettings, "field 'environmentSettings'", RelativeLayout.class);
    target.capEnvSpinner = ViewFinder.findRequiredViewAsType(source, R.id.capEnvSpinner, "field 'capEnvSpinner'", Spinner.class);
    target.capTwoEnvSpinner = ViewFinder.findRequiredViewAsType(source, R.id.capTwoEnvSpinner, "field 'capTwoEnvSpinner'", Spinner.class);
    target.awsEnvSpinner = ViewFinder.findRequiredViewAsType(source, R.id.awsEnvSpinner, "field 'awsEnvSpinner'", Spinner.class);
    target.customCapField = ViewFinder.findRequiredViewAsType(source, 2131362141, "field 'customCapField'", MyEditText.class);
    target.customCapTwoField = ViewFinder.findRequiredViewAsType(source, 2131362144, "field 'customCapTwoField'", MyEditText.class);
    target.environmentIndicator = ViewFinder.findRequiredViewAsType(source, R.id.environmentIndicator, "field 'environmentIndicator'", ToggleButton.class);
    target.enableAnalytics = ViewFinder.findRequiredViewAsType(source, R.id.enableAnalytics, "field 'enableAnalytics'", ToggleButton.class);
    target.downloadImages = ViewFinder.findRequiredViewAsType(source, R.id.downloadImages, "field 'downloadImages'", ToggleButton.class);
    target.tempUnit = ViewFinder.findRequiredViewAsType(source, R.id.tempUnit, "field 'tempUnit'", MyButton.class);
    target.debugLayout = ViewFinder.findRequiredViewAsType(source, R.id.debugLayout, "field 'debugLayout'", LinearLayout.class);
    target.localNotifications = ViewFinder.findRequiredViewAsType(source, 2131363396, "field 'localNotifications'", RelativeLayout.class);
    target.clearLog = ViewFinder.findRequiredViewAsType(source, 2131362952, "field 'clearLog'", MyButton.class);
    target.logcat = ViewFinder.findRequiredViewAsType(source, R.id.logcat, "field 'logcat'", MyButton.class);
    target.purge = ViewFinder.findRequiredViewAsType(source, R.id.purge, "field 'purge'", MyButton.class);
    target.deleteTrackedFlights = ViewFinder.findRequiredViewAsType(source, R.id.deleteTrackedFlights, "field 'deleteTrackedFlights'", MyButton.class);
    target.deleteRtadFlights = ViewFinder.findRequiredViewAsType(source, R.id.deleteRtadFlights, "field 'deleteRtadFlights'", MyButton.class);
    target.deleteExtraFlights = ViewFinder.findRequiredViewAsType(source, R.id.deleteExtraFlights, "field 'deleteExtraFlights'", MyButton.class);
    target.deleteBoardingPasses = ViewFinder.findRequiredViewAsType(source, R.id.deleteBoardingPasses, "field 'deleteBoardingPasses'", MyButton.class);
    target.deleteWeatherData = ViewFinder.findRequiredViewAsType(source, R.id.deleteWeatherData, "field 'deleteWeatherData'", MyButton.class);
    target.deleteLastUpdatedValues = ViewFinder.findRequiredViewAsType(source, R.id.deleteLastUpdatedValues, "field 'deleteLastUpdatedValues'", MyButton.class);
    target.useNextX = ViewFinder.findRequiredViewAsType(source, R.id.useNextX, "field 'useNextX'", MyButton.class);
    target.positiveReviewCounterRefresh = ViewFinder.findRequiredViewAsType(source, R.id.positiveReviewCounterRefresh, "field 'positiveReviewCounterRefresh'", MyButton.class);
    target.ifeClear = ViewFinder.findRequiredViewAsType(source, R.id.ifeClear, "field 'ifeClear'", MyButton.class);
    target.saleNotification = ViewFinder.findRequiredViewAsType(source, 2131363551, "field 'saleNotification'", MyButton.class);
    target.clearRoutesCache = ViewFinder.findRequiredViewAsType(source, R.id.clearRoutesCache, "field 'clearRoutesCache'", MyButton.class);
    target.deleteRoutes = ViewFinder.findRequiredViewAsType(source, 2131362352, "field 'deleteRoutes'", MyButton.class);
    target.userLoggedIn = ViewFinder.findRequiredViewAsType(source, R.id.userLoggedIn, "field 'userLoggedIn'", MyTextView.class);
    target.bookingRefreshIn = ViewFinder.findRequiredViewAsType(source, R.id.bookingRefreshIn, "field 'bookingRefreshIn'", MyTextView.class);
    target.upgradeRefreshIn = ViewFinder.findRequiredViewAsType(source, R.id.upgradeRefreshIn, "field 'upgradeRefreshIn'", MyTextView.class);
    target.seatingRefreshIn = ViewFinder.findRequiredViewAsType(source, R.id.seatingRefreshIn, "field 'seatingRefreshIn'", MyTextView.class);
    target.datafileRefreshIn = ViewFinder.findRequiredViewAsType(source, R.id.datafileRefreshIn, "field 'datafileRefreshIn'", MyTextView.class);
    // This view is fetched as a plain View rather than by a typed lookup. The same reference is
    // cast into the fragment field, saved for unbind and given the click listener.
    view = ViewFinder.findRequiredView(source, R.id.digitalBagTagLayout, "field 'digitalBagTagLayout' and method 'onDigitalBagTagClick'");
    target.digitalBagTagLayout = ViewFinder.castView(view, R.id.digitalBagTagLayout, "field 'digitalBagTagLayout'", RelativeLayout.class);
    viewDigitalBagTagLayout = view;
    // The anonymous listener captures the constructor's final target parameter, not the field.
    // Each click calls target.onDigitalBagTagClick until unbind removes the listener.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDigitalBagTagClick();
      }
    });
    target.switchLayout = ViewFinder.findRequiredViewAsType(source, R.id.switchLayout, "field 'switchLayout'", LinearLayout.class);
    target.oAuthClientName = ViewFinder.findRequiredViewAsType(source, R.id.oAuthClientName, "field 'oAuthClientName'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field. The clearing below then works on the
    // local while this.target already marks the bindings as cleared.
    SettingsFragment target = this.target;
    // Guards against a second unbind: the field is null only after an earlier call has completed
    // this step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that reads one of these fields sees null. Code
    // running after unbind must not use them.
    target.environmentSettings = null;
    target.capEnvSpinner = null;
    target.capTwoEnvSpinner = null;
    target.awsEnvSpinner = null;
    target.customCapField = null;
    target.customCapTwoField = null;
    target.environmentIndicator = null;
    target.enableAnalytics = null;
    target.downloadImages = null;
    target.tempUnit = null;
    target.debugLayout = null;
    target.localNotifications = null;
    target.clearLog = null;
    target.logcat = null;
    target.purge = null;
    target.deleteTrackedFlights = null;
    target.deleteRtadFlights = null;
    target.deleteExtraFlights = null;
    target.deleteBoardingPasses = null;
    target.deleteWeatherData = null;
    target.deleteLastUpdatedValues = null;
    target.useNextX = null;
    target.positiveReviewCounterRefresh = null;
    target.ifeClear = null;
    target.saleNotification = null;
    target.clearRoutesCache = null;
    target.deleteRoutes = null;
    target.userLoggedIn = null;
    target.bookingRefreshIn = null;
    target.upgradeRefreshIn = null;
    target.seatingRefreshIn = null;
    target.datafileRefreshIn = null;
    target.digitalBagTagLayout = null;
    target.switchLayout = null;
    target.oAuthClientName = null;

    // Detaches the click handler so the layout no longer calls into the fragment. This relies on
    // the constructor having set viewDigitalBagTagLayout.
    viewDigitalBagTagLayout.setOnClickListener(null);
    viewDigitalBagTagLayout = null;
  }
}
