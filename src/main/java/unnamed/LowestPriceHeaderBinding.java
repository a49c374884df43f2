/*
 * Wraps an inflated lowest_price_header view. bind finds the title, cabin text and filter button
 * under the root, in that order, and stores them with the root. getRoot returns the root for
 * placing on screen. The fields are public and final, so callers reach each view directly.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

/**
 * Binds the views of the lowest_price_header layout: the title, the cabin and the filter button.
 */
public final class LowestPriceHeaderBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final MyTextView titleText;

    @NonNull
    public final MyTextView cabinText;

    @NonNull
    public final MyButton filterButton;

    public LowestPriceHeaderBinding(@NonNull View rootView, @NonNull MyTextView titleText, @NonNull MyTextView cabinText, @NonNull MyButton filterButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.cabinText = cabinText;
        this.filterButton = filterButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LowestPriceHeaderBinding bind(@NonNull View rootView) {
        // Each found view moves id on to the next lookup. The first null leaves id on the missing
        // view, so the exception below names exactly that one, and later views are not looked up.
        int id = R.id.titleText;
        MyTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.cabin_text;
            MyTextView cabinText = ViewBindings.findChildViewById(rootView, id);
            if (cabinText != null) {
                id = R.id.filter_button;
                MyButton filterButton = ViewBindings.findChildViewById(rootView, id);
                if (filterButton != null) {
                    return new LowestPriceHeaderBinding(rootView, titleText, cabinText, filterButton);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
