/*
 * Interface with one method that takes the barcode card activity to inject.
 */
package unnamed;

import com.ba.mobile.activity.account.BarcodeCardActivity;

public interface BarcodeCardInjector {
    void inject(BarcodeCardActivity barcodeCardActivity);
}
