/*
 * Lets the scan screen drive the scanning library's capture. Construct it with the activity and
 * its barcode view, initialise it from the launching intent, then start decoding.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The bag tag scanner's capture: the scanning library's CaptureManager under the names the scan
 * screen calls.
 */
public class BarcodeCaptureManager extends CaptureManager {

    public BarcodeCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
    }

    public void initFromIntent(Intent intent, Bundle savedInstanceState) {
        initializeFromIntent(intent, savedInstanceState);
    }

    public void startDecoding() {
        decode();
    }

    public void resume() {
        onResume();
    }

    public void pause() {
        onPause();
    }

    public void destroy() {
        onDestroy();
    }

    /**
     * Call this from the activity's onSaveInstanceState; the bundle saved here is what
     * initFromIntent later receives as savedInstanceState.
     */
    public void saveState(Bundle outState) {
        onSaveInstanceState(outState);
    }
}
