/*
 * Full-screen QR capture screen, launched by the scanner set up in ManageDigitalBagTagActivity. A
 * BarcodeCaptureManager runs the DecoratedBarcodeView, configured from the launching intent and
 * any saved state, and each lifecycle callback forwards to it. Tapping the confirm text clears it,
 * swaps its background and fades the splash image out. The close button stops capture and finishes
 * the screen.
 */
package com.ba.mobile.digitalbagtag.manage.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import unnamed.AppSection;
import unnamed.BarcodeCaptureManager;
import unnamed.AppScreen;

public class ScanDigitalBagTagActivity extends MyActivity {

  @BindView(R.id.splashImage) MyImageView splashImage;
  @BindView(R.id.confirmKnowHowToScan) MyTextView confirmKnowHowToScan;
  private BarcodeCaptureManager barcodeCapture;
  @BindView(R.id.digitalBarcodeScanner) DecoratedBarcodeView digitalBarcodeScanner;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before content is set, so this precedes super.onCreate and
    // setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    super.onCreate(savedInstanceState);
    setContentView(2131558590);

    ButterKnife.bind(this);

    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }

    // Created after bind because it needs the bound scanner view.
    barcodeCapture = new BarcodeCaptureManager(this, digitalBarcodeScanner);
    // savedInstanceState carries what onSaveInstanceState stored through saveState.
    barcodeCapture.initFromIntent(getIntent(), savedInstanceState);
    barcodeCapture.startDecoding();
  }

  @Override public void onResume() {
    barcodeCapture.resume();
    super.onResume();
  }

  @Override public void onPause() {
    barcodeCapture.pause();
    super.onPause();
  }

  @Override public void onDestroy() {
    barcodeCapture.destroy();
    super.onDestroy();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    barcodeCapture.saveState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override public AppSection getAppSection() {
    return AppSection.BAGTAG;
  }

  @Override public AppScreen getScreenState() {
    return AppScreen.BAGTAG_SCAN;
  }

  @OnClick void onCloseDialogCloseClick(View v) {
    // destroy runs here and runs again in onDestroy once finish completes.
    barcodeCapture.destroy();
    finish();
  }

  @OnClick void onConfirmKnowHowToScanClick(View v) {
    confirmKnowHowToScan.setText(null);
    confirmKnowHowToScan.setBackgroundResource(2131230869);

    startSplashAnimation();

  }

  private void startSplashAnimation() {
    Animation animFadeOut = AnimationUtils.loadAnimation(this, 2130772000);
    // fillAfter keeps the faded end state instead of snapping the image back.
    animFadeOut.setFillAfter(true);
    splashImage.startAnimation(animFadeOut);
  }

}
