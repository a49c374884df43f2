/*
 * Wraps a view that already holds a bannerText child, the right-to-fly banner's text; there is no
 * inflate here, so callers bind a view they inflated themselves.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the disruption_banner_covid_wallet layout, the right-to-fly screen's banner: its text. */
public final class DisruptionBannerCovidWalletBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView bannerText;

    private DisruptionBannerCovidWalletBinding(@NonNull View rootView, @NonNull TextView bannerText) {
        this.rootView = rootView;
        this.bannerText = bannerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DisruptionBannerCovidWalletBinding bind(@NonNull View rootView) {
        // Makes one lookup of bannerText under rootView and stores what it returns; the root is
        // kept as any View, with no cast.
        return new DisruptionBannerCovidWalletBinding(rootView, ViewBindings.findChildViewById(rootView, R.id.bannerText));
    }
}
