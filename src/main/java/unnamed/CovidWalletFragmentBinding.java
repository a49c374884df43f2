/*
 * Inflates or wraps the right-to-fly screen's layout and exposes its toolbar, banner, list and
 * loading view as typed fields. Both inflate methods end in bind, which looks every view up once.
 * The banner is an included layout, so it gets its own binding, nested here as a field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the covid_wallet_fragment layout (the right-to-fly screen): its toolbar, the
 * travel advice banner, the passengers' list and the loading view over it.
 */
public final class CovidWalletFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final DisruptionBannerCovidWalletBinding banner;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View loadingView;

    /**
     * Private, so instances come only from inflate or bind.
     */
    private CovidWalletFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
                                       @NonNull DisruptionBannerCovidWalletBinding banner,
                                       @NonNull RecyclerView recyclerView, @NonNull View loadingView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.banner = banner;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CovidWalletFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CovidWalletFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and added by hand only when asked. This
        // means the returned root is always the layout's own ConstraintLayout, never the parent. A
        // true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.covid_wallet_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CovidWalletFragmentBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout. findChildViewById searches the root's children and
        // their descendants, but not the root itself. The banner view found by its id is passed on
        // to the banner binding's own bind.
        return new CovidWalletFragmentBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.toolbar),
                DisruptionBannerCovidWalletBinding.bind(ViewBindings.findChildViewById(rootView, R.id.banner)),
                ViewBindings.findChildViewById(rootView, R.id.recyclerView),
                ViewBindings.findChildViewById(rootView, R.id.loadingView));
    }
}
