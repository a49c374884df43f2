/*
 * Binds the gate number and gate status text views of the gate_status_info layout, either by
 * inflating that layout into a parent or by looking them up under an existing view; the binding's
 * root is the view it was bound from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The home gate panel (gate_status_info): the gate number and the gate's status.
 */
public final class GateStatusBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView gateNumberText;

    @NonNull
    public final TextView gateStatusText;

    private GateStatusBinding(@NonNull View rootView, @NonNull TextView gateNumberText, @NonNull TextView gateStatusText) {
        this.rootView = rootView;
        this.gateNumberText = gateNumberText;
        this.gateStatusText = gateStatusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static GateStatusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.gate_status_info, parent, true);
        // Because the merge's views land directly in parent, parent itself is bound and becomes
        // this binding's root.
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static GateStatusBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and all its descendants, so the two text views need not
        // be its direct children.
        TextView gateNumberText = rootView.findViewById(R.id.gateNumberText);
        if (gateNumberText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gateNumberText));
        }
        TextView gateStatusText = rootView.findViewById(R.id.gateStatusText);
        if (gateStatusText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gateStatusText));
        }
        return new GateStatusBinding(rootView, gateNumberText, gateStatusText);
    }
}
