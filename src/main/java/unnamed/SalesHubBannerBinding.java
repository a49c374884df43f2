/*
 * View binding for the sales hub banner layout that holds typed references to its root
 * ConstraintLayout and six child views. inflate creates the layout without attaching it, attaches
 * it by hand when asked, and hands the root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all six are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.saleshub.components.SalesHubCountdownView;

public final class SalesHubBannerBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView backgroundImage;
    @NonNull
    public final SalesHubCountdownView countdownView;
    @NonNull
    public final FrameLayout ctaButtonHolder;
    @NonNull
    public final TextView description;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final View titleAccessible;

    public SalesHubBannerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull SalesHubCountdownView salesHubCountdownView, @NonNull FrameLayout frameLayout, @NonNull TextView descriptionView, @NonNull TextView titleView, @NonNull View view) {
        this.rootView = constraintLayout;
        this.backgroundImage = appCompatImageView;
        this.countdownView = salesHubCountdownView;
        this.ctaButtonHolder = frameLayout;
        this.description = descriptionView;
        this.title = titleView;
        this.titleAccessible = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SalesHubBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated with attach set to false, so the inflate call returns the
        // layout's own root rather than the parent. Adding it with addView afterwards gives the
        // same parent link. When attachToParent is true, viewGroup must be non-null.
        View root = layoutInflater.inflate(R.layout.sales_hub_banner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SalesHubBannerBinding bind(@NonNull View view) {
        // i always holds the id of the view being sought, so a failed lookup falls through with i
        // naming the missing view. For example, if description is absent, i is R.id.description
        // when the exception is built.
        int i = R.id.backgroundImage;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.countdownView;
            SalesHubCountdownView salesHubCountdownView = (SalesHubCountdownView) ViewBindings.findChildViewById(view, i);
            if (salesHubCountdownView != null) {
                i = R.id.ctaButtonHolder;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = R.id.description;
                    TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (descriptionView != null) {
                        i = R.id.title;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (titleView != null) {
                            i = R.id.titleAccessible;
                            View titleAccessibleView = ViewBindings.findChildViewById(view, i);
                            if (titleAccessibleView != null) {
                                // The root is cast to ConstraintLayout without a check, so any
                                // other root type throws ClassCastException.
                                return new SalesHubBannerBinding((ConstraintLayout) view, appCompatImageView, salesHubCountdownView, frameLayout, descriptionView, titleView, titleAccessibleView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of the
        // first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
