/*
 * Gives typed access to the baggage updates layout: a tracking button and a separator text view
 * under a LinearLayout root. Only the three-argument inflate exists here. It inflates unattached,
 * adds the root to parent when asked, and calls bind. bind fails on the first missing child with a
 * NullPointerException naming its resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class MyBaggageUpdatesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button openBaggageTrackingButton;

    @NonNull
    public final MyTextView separatorBaggageTracking;

    public MyBaggageUpdatesBinding(
                                        @NonNull LinearLayout rootView,
                                        @NonNull Button openBaggageTrackingButton,
                                        @NonNull MyTextView separatorBaggageTracking) {
        this.rootView = rootView;
        this.openBaggageTrackingButton = openBaggageTrackingButton;
        this.separatorBaggageTracking = separatorBaggageTracking;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyBaggageUpdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout root; a non-null parent still
        // supplies LayoutParams.
        View root = inflater.inflate(LayoutIds3.my_baggage_updates, parent, false);
        // A true value requires parent to be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyBaggageUpdatesBinding bind(@NonNull View rootView) {
        int id;
        // The button is looked up before the separator, so when both are missing the message names
        // the button.
        missingId: {
            id = ViewIds.openBaggageTrackingButton;
            Button openBaggageTrackingButton = ViewBindings.findChildViewById(rootView, id);
            if (openBaggageTrackingButton == null) {
                break missingId;
            }

            id = ViewIds.separatorBaggageTracking;
            MyTextView separatorBaggageTracking = ViewBindings.findChildViewById(rootView, id);
            if (separatorBaggageTracking == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws.
            return new MyBaggageUpdatesBinding((LinearLayout) rootView,openBaggageTrackingButton,separatorBaggageTracking);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
