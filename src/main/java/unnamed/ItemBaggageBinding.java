/*
 * Gives typed access to the four views of one bag row. inflate builds the row from its layout and
 * passes it to bind. bind looks up each view by id and stops with an exception if any is absent,
 * so code holding a binding never has to null-check its fields. The root is cast to LinearLayout,
 * so the layout's top element must be one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one bag row (item_baggage): its tag, its status text and the mishandled-bag action.
 */
public final class ItemBaggageBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView illBaggageTag;

    @NonNull
    public final TextView bagStatus;

    @NonNull
    public final FrameLayout btnMishandled;

    @NonNull
    public final Button mishandledAction;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ItemBaggageBinding(@NonNull LinearLayout rootView, @NonNull TextView illBaggageTag, @NonNull TextView bagStatus, @NonNull FrameLayout btnMishandled, @NonNull Button mishandledAction) {
        this.rootView = rootView;
        this.illBaggageTag = illBaggageTag;
        this.bagStatus = bagStatus;
        this.btnMishandled = btnMishandled;
        this.mishandledAction = mishandledAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBaggageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false and added afterwards, so the returned
        // root is the row itself rather than the parent. When attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.item_baggage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ItemBaggageBinding bind(@NonNull View rootView) {
        // findViewById searches the whole subtree, so each view may sit at any depth under the
        // root.
        TextView illBaggageTag = rootView.findViewById(R.id.illBaggageTag);
        if (illBaggageTag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.illBaggageTag));
        }
        TextView bagStatus = rootView.findViewById(R.id.bagStatus);
        if (bagStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bagStatus));
        }
        FrameLayout btnMishandled = rootView.findViewById(R.id.btnMishandled);
        if (btnMishandled == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnMishandled));
        }
        Button mishandledAction = rootView.findViewById(R.id.mishandledAction);
        if (mishandledAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mishandledAction));
        }
        // The cast throws ClassCastException if the inflated root is not a LinearLayout.
        return new ItemBaggageBinding((LinearLayout) rootView, illBaggageTag, bagStatus, btnMishandled, mishandledAction);
    }
}
