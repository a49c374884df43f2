package unnamed;

import com.ba.mobile.activity.account.fragment.BarcodeCardFragment;

/** Injection entry point for the membership card's fragment (called from Hilt_BarcodeCardFragment). */
public interface BarcodeCardFragmentInjector {
    void injectBarcodeCardFragment(BarcodeCardFragment fragment);
}
