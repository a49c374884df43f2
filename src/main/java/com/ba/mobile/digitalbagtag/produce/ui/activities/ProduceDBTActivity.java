/*
 * Generates a digital bag tag receipt and then gates the move to the update screen. onCreate reads
 * the booking reference and flight key from the extras written by createIntent, then asks
 * ProduceViewModel to produce. handleResourceState receives the result states: success stores the
 * first bag id and shows it in the header, and errors offer a retry dialog. The send button, a
 * granted permission, a return with a known request code and a Bluetooth-on broadcast all call
 * proceedWithProduce. It checks that Bluetooth is on and that location permission is granted
 * before starting UpdateDBTActivity with the bag id. Dialog answers come back through the
 * MaterialDesignDialog listener methods and are told apart by dialog tag.
 */
package com.ba.mobile.digitalbagtag.produce.ui.activities;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.connect.oauth.OAuthCaptchaManager;
import com.ba.mobile.digitalbagtag.manage.ui.dialogs.MaterialDesignDialog;
import com.ba.mobile.digitalbagtag.update.ui.activities.UpdateDBTActivity;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.MessageDialogHelper;
import unnamed.ContextDataKey;
import unnamed.AppConfig;
import unnamed.AppInfoNavigator;
import unnamed.AppSection;
import unnamed.BagTagData;
import unnamed.BagTagIntents;
import unnamed.DialogLauncher;
import unnamed.Logger;
import unnamed.ProduceViewModel;
import unnamed.ReasonedException;
import unnamed.Resource;
import unnamed.AppScreen;
import unnamed.NavigationStyle;
import unnamed.ViewModelFactory;

public class ProduceDBTActivity extends MyActivity implements MaterialDesignDialog.Listener {


    @Override
    public AppSection getAppSection() {
        return AppSection.BAGTAG;
    }


    @Override
    public AppScreen getScreenState() {
        return AppScreen.BAGTAG_PRODUCE;
    }


    /**
     * The extra keys must match the ones onCreate reads back, or the booking reference and flight
     * key arrive as null.
     */
    public static Intent createIntent(Context context, String bookingReference, String flightKey) {
        Intent intent = new Intent(context, ProduceDBTActivity.class);
        intent.putExtra("BOOKING_REFERENCE", bookingReference);
        intent.putExtra("FLIGHT_KEY", flightKey);
        return intent;
    }

    @BindView(2131363187)
    ConstraintLayout parentLayout;

    @BindView(2131363299)
    MyImageView produceBarcode;

    @BindView(2131363302)
    MyTextView produceHeaderMessage;

    @BindView(2131363304)
    RelativeLayout produceReceiptProgressPanel;

    /**
     * Assigned from outside this class. viewModelFactory is used in onCreate to build the view
     * model, and dialogLauncher is used by every dialog helper below.
     */
    public ViewModelFactory viewModelFactory;

    public DialogLauncher dialogLauncher;

    /**
     * getDefaultAdapter returns null when the device has no Bluetooth. The isEnabled calls below
     * expect a real adapter.
     */
    private BluetoothAdapter bluetoothAdapter;
    private String bookingReference;
    private String flightKey;
    /**
     * Null until a successful produce returns a non-empty list. Until then the id passed to
     * UpdateDBTActivity is null.
     */
    private String bagId;
    private ProduceViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -------------------------------------------------------------------------------------
        // Standard setup
        // -------------------------------------------------------------------------------------
        setScreenTitle(2131887090);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content view.
        setContentView(2131558778);
        setHomeButtonStyle(NavigationStyle.BACK);

        // -------------------------------------------------------------------------------------
        // View binding
        // -------------------------------------------------------------------------------------
        ButterKnife.bind(this);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // -------------------------------------------------------------------------------------
        // ViewModel setup
        // -------------------------------------------------------------------------------------
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ProduceViewModel.class);
        // The observer is tied to this activity's lifecycle, so states are delivered only while
        // the activity is started and stop when it is destroyed.
        viewModel.getResource().observe(this, resource -> handleResourceState(resource));

        // -------------------------------------------------------------------------------------
        // Read the intent values
        // -------------------------------------------------------------------------------------
        Intent intent = getIntent();
        bookingReference = intent.getStringExtra("BOOKING_REFERENCE");
        flightKey = intent.getStringExtra("FLIGHT_KEY");


        // -------------------------------------------------------------------------------------
        // Produce receipt
        // -------------------------------------------------------------------------------------
        viewModel.produce(bookingReference, flightKey);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code used for the location permission request, and 20000 is the one
        // used for the app info screen. On return, proceedWithProduce checks everything again, so
        // if Bluetooth is still off or the permission is still missing, the matching dialog
        // appears again.
        switch (requestCode) {
            case 10000:
            case 20000:
                proceedWithProduce();
                break;
            default:
                // Any other request code is logged and otherwise ignored.
                Logger.warning("Unknown activity result : %s", requestCode);
                break;
        }
    }

    /**
     * Lets the flow continue once Bluetooth finishes turning on, for example after the
     * enable-Bluetooth dialog calls enable(). Only STATE_ON leads to proceedWithProduce; every
     * other state is logged.
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.isNotEmpty(action)) {
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // A missing state extra defaults to ERROR, which falls to the logging branch.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            Logger.debug("Bluetooth state : %s", BluetoothAdapter.STATE_ON);
                            proceedWithProduce();
                            break;
                        default:
                            Logger.debug("Bluetooth state : %s", state);
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so Bluetooth changes are heard only while
        // the screen is in the foreground. The two calls must stay paired, or unregistering fails.
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(bluetoothStateReceiver);
    }

    /**
     * The tag strings compared here are the ones the show*Dialog helpers pass to dialogLauncher. A
     * tag that matches none of them does nothing.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog instanceof MaterialDesignDialog) {
            if (dialog.getTag().equalsIgnoreCase("DIALOG_BLUETOOTH_PERMISSION")) {
                // The answer arrives in onRequestPermissionsResult with code 10000.
                ActivityCompat.requestPermissions(ProduceDBTActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10000);
            } else if (dialog.getTag().equalsIgnoreCase("DIALOG_APPINFO")) {
                AppInfoNavigator.openAppInfo(this, 20000);
            } else if (dialog.getTag().equalsIgnoreCase("DIALOG_UNABLE_TO_GENERATE")) {
                viewModel.produce(bookingReference, flightKey);
            } else if (dialog.getTag().equalsIgnoreCase("DIALOG_BLUETOOTH_ENABLED")) {
                // enable() is called only when Bluetooth is off. The STATE_ON broadcast that
                // follows reaches bluetoothStateReceiver, which resumes the flow.
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                }
            }
        }
    }

    /**
     * Only a refusal of the retry dialog closes the screen. Every other negative answer just
     * dismisses its dialog.
     */
    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        if (dialog.getTag().equalsIgnoreCase("DIALOG_UNABLE_TO_GENERATE")) {
            finish();
        }
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is cancelled, and only a granted first entry
        // retries the flow.
        if (requestCode == 10000) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                proceedWithProduce();
            }
        }
    }

    /**
     * Attached to the send button by the generated binding.
     */
    @OnClick
    void onSendBagTagDataClick(View view) {
        proceedWithProduce();
    }

    /**
     * The tag given here is the key that the positive and negative handlers match on. A positive
     * answer turns Bluetooth on.
     */
    private void showBluetoothEnableDialog() {
        dialogLauncher.showDialog(getSupportFragmentManager(), 2131886669,
                2131886667,
                "DIALOG_BLUETOOTH_ENABLED",
                2131886668, android.R.string.cancel);
    }

    /**
     * Its positive answer opens the app info screen with request code 20000.
     */
    private void showAppInfoDialog() {
        dialogLauncher.showDialog(getSupportFragmentManager(), 2131886701,
                2131886700,
                "DIALOG_APPINFO",
                2131886699, android.R.string.cancel);
    }

    /**
     * Its positive answer requests fine location with request code 10000.
     */
    private void showLocationPermissionDialog() {
        dialogLauncher.showDialog(getSupportFragmentManager(), 2131886698,
                2131886696,
                "DIALOG_BLUETOOTH_PERMISSION",
                android.R.string.ok, 2131886697);
    }


    /**
     * The checks run in a fixed order: Bluetooth must be on first, then the location permission,
     * and only then is the update screen started. Each failed check shows a dialog whose answer
     * can call this method again.
     */
    private void proceedWithProduce() {
        // -------------------------------------------------------------------------------------
        // Trigger the request
        // -------------------------------------------------------------------------------------
        if (bluetoothAdapter.isEnabled()) {
            // On API levels below 23 the second operand is false, so the permission branch is
            // skipped and the app goes straight to the update screen.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 23) {
                // When a rationale should be shown, the user is sent to the app info screen;
                // otherwise the permission dialog is shown first.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showAppInfoDialog();
                } else {
                    showLocationPermissionDialog();
                }
            } else {
                Intent intent = new Intent(this, UpdateDBTActivity.class);
                intent.putExtra("EXTRA_BAG_ID", bagId);
                startActivity(intent);

            }
        } else {
            showBluetoothEnableDialog();
        }
    }

    private void showHeaderMessage(String bagId) {
        // The header text comes from a format resource with the bag id filled in. For bag id "A1",
        // a format "Bag %s" gives "Bag A1".
        String headerMessage = String.format(getString(2131886722), bagId);
        produceHeaderMessage.setText(headerMessage);
    }

    /**
     * LOADING shows the progress panel; most other states hide it. UNINITIALIZED only logs, so the
     * panel stays as it was.
     */
    private void handleResourceState(Resource<List<BagTagData>> resource) {
        switch (resource.getStatus()) {
            case "SUCCESS":
                handleProduceSuccess(resource.getData());
                break;
            case "LOADING":
                showProgress();
                break;
            case "OAUTH_ERROR":
                // The error is cast to ReasonedException. A null error passes the cast, and
                // handleOAuthError logs it.
                handleOAuthError((ReasonedException) resource.getError());
                break;
            case "ERROR":
                showUnableToGenerateDialog();
                break;
            case "NO_INTERNET":
                hideProgress();
                // The snackbar length comes from an integer resource, not a Snackbar constant.
                Snackbar snackbar = Snackbar.make(parentLayout, getString(2131887553), getResources().getInteger(2131427405));
                snackbar.show();

                // After the no-connection notice, the retry dialog is offered as well.
                showUnableToGenerateDialog();
                break;
            case "UNINITIALIZED":
                Logger.error("Received UNINITIALIZED resource.");
                break;
            default:
                hideProgress();
                Logger.error("Unknown state posted on the ProduceDBTPresentationModel %s", resource.getStatus());
                break;
        }
    }

    private void showProgress() {
        produceReceiptProgressPanel.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        produceReceiptProgressPanel.setVisibility(View.GONE);
    }

    /**
     * Positive re-runs produce, and negative finishes the activity; both go through the listener
     * methods using this tag.
     */
    private void showUnableToGenerateDialog() {
        hideProgress();
        dialogLauncher.showDialog(getSupportFragmentManager(), 2131886704,
                2131886703,
                "DIALOG_UNABLE_TO_GENERATE",
                2131886714, 2131886702);
    }

    private void handleProduceSuccess(List<BagTagData> bagTagData) {
        // For a null or empty list, only the progress panel is hidden. The header and bagId stay
        // as they were, and no event is tracked.
        if (!CollectionUtils.isEmpty(bagTagData)) {
            // Only the first element is used, even when several are returned.
            bagId = bagTagData.get(0).getBagId();
            showHeaderMessage(bagId);

            trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
                    adobeEvarsProvider.getInteractionData(getAppSection(), ContextDataKey.DBT_PRODUCE_SUCCESS));
        }
        hideProgress();
    }

    /**
     * Every menu item, the back arrow included, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void handleOAuthError(ReasonedException exception) {
        hideProgress();

        // A null exception or an empty reason is only logged, after progress has already been
        // hidden.
        if (exception != null && !StringUtils.isEmpty(exception.getReason())) {
            switch (exception.getReason()) {

                case "REASON_OAUTH_ERROR":
                    // When a message is present it is shown with its title; otherwise the
                    // session-expired dialog is shown with the title alone.
                    if (StringUtils.isNotEmpty(exception.getMessage())) {
                        MessageDialogHelper.showDialog(this, exception.getTitle(), exception.getMessage());
                    } else {
                        MessageDialogHelper.showSessionExpiredDialog(exception.getTitle(), this);
                    }
                    break;

                case "REASON_SHAPE":
                    // The configured help URL is placed into the message text, and openHelp runs
                    // as the dialog's listener.
                    MessageDialogHelper.showDialogWithListener(this, "",
                            getString(2131887844, AppConfig.get().getHelpUrl()),
                            this::openHelp);
                    break;

                case "REASON_CAPTCHA":
                    OAuthCaptchaManager.getInstance().handleCaptchaChallenge(this, exception.getCaptchaChallenge());
                    break;

                default:
                    Logger.error("OAuth Exception received with unknown reason %s", exception.getReason());
            }

        } else {
            Logger.error("Passed null OAuthException or OAuthException without a set reason. Ignoring..");
        }
    }

    /**
     * Takes a View so it fits the listener expected by showDialogWithListener; the view itself is
     * not used.
     */
    private void openHelp(View view) {
        startActivity(BagTagIntents.createHelpIntent(this));
    }
}
