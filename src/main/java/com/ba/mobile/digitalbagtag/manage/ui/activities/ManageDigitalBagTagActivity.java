/*
 * Shows the user's digital bag tags and lets them add one by scanning a QR code or remove one
 * after a confirmation dialog. onCreate wires the adapter, the view model's bag-tag LiveData and
 * swipe-to-refresh, then calls loadBagTags. Every fetch result reaches setBagTags through
 * onBagTagsResult, which updates the list, the empty-state views, the edit menu item and the
 * loading indicator. Adding runs startBarcodeScan, the camera permission dialogs and
 * launchScanner, and the scan comes back in onActivityResult. Dialog buttons return through
 * onDialogPositiveClick and onDialogNegativeClick, keyed by fragment tag, and the tag awaiting
 * deletion is held in bagTagToDelete.
 */
package com.ba.mobile.digitalbagtag.manage.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.digitalbagtag.manage.ui.dialogs.MaterialDesignDialog;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContextDataKey;
import unnamed.AppInfoNavigator;
import unnamed.AppSection;
import unnamed.BagTagAdapter;
import unnamed.BagTagItem;
import unnamed.BagTagViewModel;
import unnamed.BagTagViewModelFactory;
import unnamed.DialogLauncher;
import unnamed.Logger;
import unnamed.RefreshEvent;
import unnamed.RefreshEvents;
import unnamed.Resource;
import unnamed.AppScreen;
import unnamed.NavigationStyle;

public class ManageDigitalBagTagActivity extends MyActivity implements MaterialDesignDialog.Listener {
  /**
   * Must be set before onCreate runs, because onCreate passes it straight to ViewModelProvider.
   */
  public BagTagViewModelFactory viewModelFactory;

  /**
   * Filled in by ButterKnife.bind in onCreate through the matching _ViewBinding class, so these
   * are null before that call.
   */
  @BindView(R.id.digitalBagTagImage) MyImageView digitalBagTagImage;
  @BindView(R.id.bagTagAddInfo) MyTextView addBagTagInfo;
  @BindView(R.id.digitalBagTagList) RecyclerView digitalBagTagList;
  @BindView(R.id.bagTagSwipeRefresh) SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.loadingIndicator) ProgressBar loadingIndicator;

  /**
   * Must be set before any dialog is shown, because every dialog here, and so every later button
   * callback, goes through it.
   */
  public DialogLauncher dialogManager;

  private BagTagViewModel viewModel;
  /**
   * Its item count decides the empty-state views, whether the edit menu item is visible and
   * whether scanning is allowed at all.
   */
  private BagTagAdapter adapter;
  /**
   * Null until onCreateOptionsMenu runs, which is why updateEditMenuItem checks it first.
   */
  private MenuItem editMenuItem;
  /**
   * Set when the delete confirmation opens and read when it is confirmed; only its GUID survives
   * recreation.
   */
  private BagTagItem bagTagToDelete;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A delete confirmation restored after recreation still needs its tag; the GUID, the table's
    // primary key, is all the delete reads.
    if (savedInstanceState != null && savedInstanceState.containsKey("bagTagToDelete")) {
      bagTagToDelete = new BagTagItem();
      bagTagToDelete.setGuid(savedInstanceState.getString("bagTagToDelete"));
    }
    setContentView(2131558587);
    setToolbarTitle(getString(2131887999));
    // Must follow setContentView, since binding looks the views up in the inflated layout, and
    // must precede the list setup below, which uses the bound RecyclerView.
    ButterKnife.bind(this);
    setHomeButtonStyle(NavigationStyle.BACK);

    viewModel = new ViewModelProvider(this, viewModelFactory).get(BagTagViewModel.class);
    // The adapter reports delete requests with a flag; only a true flag opens the confirmation,
    // and nothing is deleted yet.
    adapter = new BagTagAdapter(this::onItemDeleteRequested);
    this.digitalBagTagList.setAdapter(this.adapter);
    this.digitalBagTagList.setLayoutManager(new LinearLayoutManager(this));

    // With the activity as lifecycle owner, results are delivered only while it is started.
    viewModel.getBagTags().observe(this, this::onBagTagsResult);
    RefreshEvents.refreshes(swipeRefresh).subscribe(this::onRefreshRequested);

    loadBagTags();
  }

  private void onItemDeleteRequested(BagTagItem item, boolean delete) {
    if (delete) showDeleteConfirmDialog(item);
  }

  private void onRefreshRequested(RefreshEvent event) {
    loadBagTags();
  }

  /**
   * Statuses are matched as strings. A null status changes nothing, so the loading indicator shown
   * by loadBagTags stays visible, since only setBagTags hides it.
   */
  private void onBagTagsResult(Resource<List<BagTagItem>> result) {
    if (result.getStatus() != null) {
      switch (result.getStatus()) {
        case "SUCCESS":
          setBagTags(result.getData());
          break;
        // An unreadable scanned tag clears the list and shows a dialog whose positive button is
        // OK.
        case "INVALID_BAGTAG_FORMAT":
          setBagTags(null);
          dialogManager.showDialog(getSupportFragmentManager(), 2131886693, 2131886692,
              "DIALOG_BARCODE_INVALID", android.R.string.ok, 0);
          break;
        // Any other status clears the list and shows the error; result.getError() must be non-null
        // here because showErrorDialog calls a method on it.
        default:
          setBagTags(null);
          showErrorDialog(result.getError());
          break;
      }
    }
  }

  @OnClick public void onAddDigitalBagTag(View view) {
    startBarcodeScan();
  }

  /**
   * Any other item, including home, closes the screen.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_edit_digitalBagTag) {
      // Toggles the list between normal and edit (delete) mode
      adapter.setEditMode(!adapter.isEditMode());
      updateEditMenuItem();
    } else {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The cached item is updated at once, since the bag tags may have loaded before the menu
   * existed.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(2131623943, menu);
    editMenuItem = menu.findItem(R.id.menu_edit_digitalBagTag);
    updateEditMenuItem();
    return true;
  }

  /**
   * Only the GUID is saved; onCreate rebuilds a BagTagItem holding just that field.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (bagTagToDelete != null) outState.putString("bagTagToDelete", bagTagToDelete.getGuid());
  }

  @Override public AppSection getAppSection() {
    return AppSection.BAGTAG;
  }

  @Override public AppScreen getScreenState() {
    return AppScreen.BAGTAG_MANAGE;
  }

  private void updateImageVisibility() {
    if (adapter.getItemCount() == 0) {
      digitalBagTagImage.setVisibility(View.VISIBLE);
    } else {
      digitalBagTagImage.setVisibility(View.GONE);
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 10000 must match the code passed to requestPermissions in onDialogPositiveClick. Only the
    // first result is checked because only CAMERA is requested. A permanent denial (no rationale)
    // leads to the app settings dialog.
    if (requestCode == 10000 && grantResults.length > 0) {
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        launchScanner();
      } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
        showCameraSettingsDialog();
      }
    }
  }

  /**
   * Request code 20000 is the return from app settings opened by the settings dialog, and it
   * re-runs startBarcodeScan so permission is checked again; 20001 is the scanner set up in
   * launchScanner. Every branch, unknown codes included, ends with a reload.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 20000:
        startBarcodeScan();
        break;
      case 20001:
        IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, data);
        // TextUtils.isEmpty treats both null and empty contents as a cancelled scan.
        if (TextUtils.isEmpty(scanResult.getContents())) {
          Logger.debug("Scan Cancelled");
        } else {
          Logger.debug("Scan Completed %s", scanResult.getContents());
          // Query parameters can only be read from a hierarchical URI, so an opaque one such as
          // urn:x yields null GUID and ID. A code whose query string is GUID=g1&BT_ID=b2 gives
          // GUID g1 and bag tag ID b2, and a missing parameter also gives null.
          Uri scanUriBagTag = Uri.parse(scanResult.getContents());
          boolean hierarchical = scanUriBagTag.isHierarchical();
          BagTagItem item = new BagTagItem();
          item.setGuid(hierarchical ? scanUriBagTag.getQueryParameter("GUID") : null);
          item.setBagTagId(hierarchical ? scanUriBagTag.getQueryParameter("BT_ID") : null);
          viewModel.addBagTag(item);
          // Leaves delete mode after adding, then records the scanned GUID in analytics.
          adapter.setEditMode(false);
          Map<String, Object> contextData = new HashMap<>();
          contextData.put(ContextDataKey.DBT_GUID_EVAR.contextDataKey, item.getGuid());
          trackEvent(ContextDataKey.DBT_GUID_ACTION.contextDataKey, contextData);
        }
        break;
      default:
        Logger.warn("Unknown activity result : %s", requestCode);
        break;
    }
    loadBagTags();
  }

  /**
   * Dispatches on the fragment tag passed to showDialog; DIALOG_ERROR and DIALOG_BARCODE_INVALID
   * have no positive action here.
   */
  @Override
  public void onDialogPositiveClick(DialogFragment dialog) {
    if (dialog instanceof MaterialDesignDialog) {
      if (dialog.getTag().equalsIgnoreCase("DIALOG_ALREADY_LINKED")) {
        // The already-linked dialog comes from launchScanner when the list is not empty;
        // confirming it removes all tags.
        viewModel.removeAllBagTags();
        adapter.setEditMode(false);
      } else if (dialog.getTag().equalsIgnoreCase("DIALOG_DELETE_CONFIRM")) {
        // bagTagToDelete was stored by showDeleteConfirmDialog when this dialog was opened, and is
        // restored by onCreate if the activity has been recreated since.
        viewModel.deleteBagTag(bagTagToDelete);
      } else if (dialog.getTag().equalsIgnoreCase("DIALOG_CAMERA_PERMISSION")) {
        // The outcome arrives in onRequestPermissionsResult under the same code, 10000.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10000);
      } else if (dialog.getTag().equalsIgnoreCase("DIALOG_CAMERA_SETTINGS")) {
        // Coming back from settings lands in onActivityResult under 20000, which retries the scan.
        AppInfoNavigator.openAppSettings(this, 20000);
      }
    }
  }

  /**
   * Cancelling any of this screen's dialogs reloads the list; any non-null dialog is then
   * dismissed.
   */
  @Override
  public void onDialogNegativeClick(DialogFragment dialog) {
    if (dialog instanceof MaterialDesignDialog) {
      loadBagTags();
    }
    if (dialog != null) dialog.dismiss();
  }

  /**
   * The swipe spinner is stopped at once and the separate progress bar is shown instead; the data
   * arrives later through the LiveData observer, whose path through setBagTags hides the bar.
   */
  private void loadBagTags() {
    showLoading();
    swipeRefresh.setRefreshing(false);
    viewModel.fetchBagTags();
  }

  /**
   * Adapter data is set first because every following update reads its item count. A null list is
   * passed on the error paths.
   */
  private void setBagTags(List<BagTagItem> bagTags) {
    adapter.setBagTags(bagTags);
    updateImageVisibility();
    updateEditMenuItem();
    updateEmptyState();
    hideLoading();
  }

  private void updateEmptyState() {
    if (adapter.getItemCount() > 0) {
      digitalBagTagImage.setVisibility(View.GONE);
    } else {
      digitalBagTagImage.setVisibility(View.VISIBLE);
    }
    // The info text mirrors the image, so both show only when the list is empty.
    addBagTagInfo.setVisibility(digitalBagTagImage.getVisibility());
  }

  /**
   * The title switches between two strings by edit mode, and the item is hidden while the list is
   * empty.
   */
  private void updateEditMenuItem() {
    if (editMenuItem != null) {
      if (adapter.isEditMode()) {
        editMenuItem.setTitle(getString(2131886563));
      } else {
        editMenuItem.setTitle(getString(2131886743));
      }
      editMenuItem.setVisible(adapter.getItemCount() > 0);
    }
  }

  private void showLoading() {
    loadingIndicator.setIndeterminate(true);
    loadingIndicator.setVisibility(View.VISIBLE);
  }

  private void hideLoading() {
    loadingIndicator.setVisibility(View.GONE);
  }

  /**
   * With permission granted, the scanner starts directly. Otherwise, if the system says a
   * rationale should be shown, the settings dialog appears; if not, the permission dialog appears,
   * and its positive button requests CAMERA.
   */
  private void startBarcodeScan() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
        Logger.debug("shouldShowRequestPermissionRationale");
        showCameraSettingsDialog();
      } else {
        showCameraPermissionDialog();
      }
    } else {
      launchScanner();
    }
  }

  private void showCameraSettingsDialog() {
    dialogManager.showDialog(getSupportFragmentManager(),
        2131886678, 2131886677,
        "DIALOG_CAMERA_SETTINGS", 2131886676,
        android.R.string.cancel
    );
  }

  private void showCameraPermissionDialog() {
    dialogManager.showDialog(getSupportFragmentManager(),
        2131886679, 2131886674,
        "DIALOG_CAMERA_PERMISSION",
        android.R.string.ok, 2131886675
    );
  }

  private void showDeleteConfirmDialog(BagTagItem deleteItem) {
    // Stored before the dialog opens so onDialogPositiveClick knows which tag to delete.
    bagTagToDelete = deleteItem;
    dialogManager.showDialog(getSupportFragmentManager(),
        2131886683, 2131886682,
        "DIALOG_DELETE_CONFIRM",
        2131887091, android.R.string.cancel
    );
  }

  // Only one bag tag can be linked; scanning is offered only when none exists
  private void launchScanner() {
    if (adapter.getItemCount() == 0) {
      IntentIntegrator integrator = new IntentIntegrator(this);
      // ScanDigitalBagTagActivity serves as the capture screen, only QR codes are read, and the
      // result returns under 20001, matching onActivityResult.
      integrator.setCaptureActivity(ScanDigitalBagTagActivity.class);
      integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
      integrator.setRequestCode(20001);
      integrator.setOrientationLocked(true);
      integrator.setBeepEnabled(true);
      integrator.initiateScan();
    } else {
      // With a tag already present, the interaction is tracked and the already-linked dialog is
      // shown instead of the scanner.
      trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
          adobeEvarsProvider.getInteractionData(getAppSection(), ContextDataKey.DBT_MANAGE_REMOVE));
      dialogManager.showDialog(getSupportFragmentManager(),
          2131886694, 2131886695,
          "DIALOG_ALREADY_LINKED",
          2131887091, android.R.string.cancel
      );
    }
  }

  private void showErrorDialog(Throwable throwable) {
    dialogManager.showDialogWithMessage(getSupportFragmentManager(), 2131886684, 0, "DIALOG_ERROR", android.R.string.ok, 0, throwable.getLocalizedMessage());
  }
}
