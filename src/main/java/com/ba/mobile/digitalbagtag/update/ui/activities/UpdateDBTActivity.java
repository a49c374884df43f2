/*
 * Runs a full-screen update flow for one bag tag. onCreate takes the bag id from the EXTRA_BAG_ID
 * extra. Only if it is non-empty does it subscribe to the view model's update state and start
 * listening for that id, so with no id the screen stays on its initial layout. handleUpdateState
 * turns each status string into either a switch between the listen, send and success layouts or a
 * dialog, and logs each one. Dialogs carry the tag constants below, and the two dialog callbacks
 * switch on that tag to decide whether to restart listening or close the screen.
 */
package com.ba.mobile.digitalbagtag.update.ui.activities;

import android.bluetooth.le.ScanResult;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.digitalbagtag.manage.ui.dialogs.MaterialDesignDialog;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.ContextDataKey;
import unnamed.AppSection;
import unnamed.DialogLauncher;
import unnamed.Logger;
import unnamed.Resource;
import unnamed.AppScreen;
import unnamed.UpdateViewModel;
import unnamed.UpdateViewModelFactory;

public class UpdateDBTActivity extends MyActivity implements MaterialDesignDialog.Listener {
    /**
     * Fragment tags for the dialogs this screen opens. The dialog callbacks read them back through
     * getTag, so each must stay distinct.
     */
    private static final String DIALOG_TAG_NOT_FOUND = "DIALOG_TAG_NOT_FOUND";
    private static final String DIALOG_ANOTHER_TAG_FOUND = "DIALOG_ANOTHER_TAG_FOUND";
    private static final String DIALOG_SEND_FAILED = "DIALOG_SEND_FAILED";
    private static final String DIALOG_UNABLE_TO_SEND_DATA = "DIALOG_UNABLE_TO_SEND_DATA";

    @BindView(R.id.update_listen_layout)
    ConstraintLayout updateListenLayout;
    @BindView(R.id.update_send_layout)
    ConstraintLayout updateSendLayout;
    @BindView(R.id.update_success_layout)
    ConstraintLayout updateSuccessLayout;

    /**
     * Both are used from onCreate onward and must be assigned before the activity is created.
     */
    public UpdateViewModelFactory viewModelFactory;
    public DialogLauncher dialogLauncher;

    private UpdateViewModel viewModel;

    /**
     * Kept so that a retry from the send-failed dialog can restart listening for the same bag.
     */
    private String bagId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before super.onCreate and setContentView, because
        // requestWindowFeature fails once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_dbt);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // getSupportActionBar can return null, so it is checked before hiding.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        ButterKnife.bind(this);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(UpdateViewModel.class);

        bagId = getIntent().getStringExtra("EXTRA_BAG_ID");

        if(StringUtils.isNotEmpty(bagId)) {
            viewModel.getUpdateState().observe(this, this::handleUpdateState);
            viewModel.startListening(bagId);
        }
    }

    @Override
    public AppSection getAppSection() {
        return AppSection.BAGTAG;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.BAGTAG_UPDATE;
    }

    @Override
    public String getScreenName() {
        return super.getScreenName();
    }

    /**
     * User clicked on dialog confirm(positive)-button.
     */
    @Override
    public void onDialogPositiveClick(final DialogFragment dialog) {
        // Only the send-failed dialog does extra work here: its positive button retries by
        // listening again for the stored bag id. The other tags, and any tag not listed, fall
        // straight through to dismissal.
        switch (dialog.getTag()) {
            case DIALOG_TAG_NOT_FOUND:
            case DIALOG_ANOTHER_TAG_FOUND:
                break;
            case DIALOG_SEND_FAILED:
                viewModel.startListening(bagId);
                break;
            case DIALOG_UNABLE_TO_SEND_DATA:
                break;
        }
        dialog.dismiss();
    }

    /**
     * User clicked on dialog decline(negative)-button.
     */
    @Override
    public void onDialogNegativeClick(final DialogFragment dialog) {
        switch (dialog.getTag()) {
            case DIALOG_TAG_NOT_FOUND:
            case DIALOG_ANOTHER_TAG_FOUND:
            case DIALOG_UNABLE_TO_SEND_DATA:
                break;
        }
        // Every negative click closes the activity whatever the tag, because the listed cases do
        // nothing before finish.
        finish();
        dialog.dismiss();
    }

    /**
     * The click wiring is set up in the binding class, which routes two separate buttons to this
     * one handler.
     */
    @OnClick
    void onCancelListenClick(View view) {
        stopListening();
        finish();
    }

    private void stopListening() {
        // setListening(false) is only called on Lollipop or later. On older releases the activity
        // finishes without telling the view model to stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewModel.setListening(false);
        }
    }

    private void handleUpdateState(Resource<Map<String, ScanResult>> resource) {
        String status = resource.getStatus();
        // Each show method makes one layout visible and sets the other two to GONE. Send failures
        // and device-not-found cases open dialogs instead, and LOADING and SUCCESS are only
        // logged.
        switch (status) {
            case "STATUS_SENDING_DATA":
                showSending();
                Logger.info("BLE Sending Data.");
                break;
            case "STATUS_SEND_COMPLETE":
                showSuccess();
                Logger.info("BLE Scan timeout.");
                break;
            case "STATUS_SEND_FAILED":
                showSendFailedDialog();
                Logger.info("BLE Send Failed.");
                break;
            case "STATUS_DEVICE_NOT_FOUND":
                showDeviceNotFoundDialog();
                Logger.info("BLE Scan timeout. - Device not found");
                break;
            case "STATUS_ANOTHER_DEVICE_FOUND":
                showAnotherDeviceDialog();
                Logger.info("BLE Scan timeout. - Another Device not found");
                break;
            case "LOADING":
            case "SUCCESS":
                Logger.info("Resource State Handled %s", resource.getStatus());
                break;
            default:
                Logger.e("Unknown state posted %s", resource.getStatus());
                break;
        }
    }

    private void showSendFailedDialog() {
        // Each dialog opener first records an interaction event for the bag tag section. It then
        // shows a dialog whose tag decides how the dialog callbacks above handle its buttons.
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(AppSection.BAGTAG, ContextDataKey.DBT_UPDATE_SEND_FAILED));
        dialogLauncher.showDialog(getSupportFragmentManager(),
                R.string.dbt_send_failed_title,
                R.string.dbt_send_failed_message,
                DIALOG_SEND_FAILED, R.string.dbt_retry_button, R.string.cancel);
    }

    private void showSuccess() {
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(AppSection.BAGTAG, ContextDataKey.DBT_UPDATE_SUCCESS));
        updateSendLayout.setVisibility(View.GONE);
        updateListenLayout.setVisibility(View.GONE);
        updateSuccessLayout.setVisibility(View.VISIBLE);
    }

    private void showSending() {
        updateSendLayout.setVisibility(View.VISIBLE);
        updateListenLayout.setVisibility(View.GONE);
        updateSuccessLayout.setVisibility(View.GONE);
    }

    private void showDeviceNotFoundDialog() {
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(AppSection.BAGTAG, ContextDataKey.DBT_UPDATE_TAG_NOT_FOUND));
        dialogLauncher.showDialog(getSupportFragmentManager(),
                R.string.dbt_device_not_found_title,
                R.string.dbt_device_not_found_message,
                DIALOG_TAG_NOT_FOUND, android.R.string.ok, R.string.dbt_cancel_button);
    }

    private void showAnotherDeviceDialog() {
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(AppSection.BAGTAG, ContextDataKey.DBT_UPDATE_ANOTHER_TAG_FOUND));
        dialogLauncher.showDialog(getSupportFragmentManager(),
                R.string.dbt_another_device_found_title,
                R.string.dbt_another_device_found_message,
                DIALOG_ANOTHER_TAG_FOUND, R.string.dbt_continue_button, R.string.dbt_cancel_button);
    }
}
