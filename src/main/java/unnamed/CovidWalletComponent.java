package unnamed;

import com.ba.mobile.righttofly.ui.CovidWalletFragment;

/** Injects the right-to-fly screen's fragment (Hilt_CovidWalletFragment calls it on attach). */
public interface CovidWalletComponent {
    void injectCovidWalletFragment(CovidWalletFragment fragment);
}
