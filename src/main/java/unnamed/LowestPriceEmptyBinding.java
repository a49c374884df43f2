/*
 * Wraps an inflated lowest_price_empty view. bind finds the message text and the refresh button
 * under the given root and keeps them, with the root, in final fields. getRoot hands the root back
 * for placing on screen. A missing child stops binding with an exception instead of giving a
 * half-filled binding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

/**
 * Binds the views of the lowest_price_empty layout: the message shown when there are no prices
 * and its refresh button.
 */
public final class LowestPriceEmptyBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final MyTextView messageText;

    @NonNull
    public final MyButton refreshLppy;

    public LowestPriceEmptyBinding(@NonNull View rootView, @NonNull MyTextView messageText, @NonNull MyButton refreshLppy) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.refreshLppy = refreshLppy;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LowestPriceEmptyBinding bind(@NonNull View rootView) {
        // id always holds the ID looked up last, so when a lookup returns null the error below
        // names that view; message_text is checked before refreshLppy.
        int id = R.id.message_text;
        MyTextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) {
            id = R.id.refreshLppy;
            MyButton refreshLppy = ViewBindings.findChildViewById(rootView, id);
            if (refreshLppy != null) {
                return new LowestPriceEmptyBinding(rootView, messageText, refreshLppy);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
