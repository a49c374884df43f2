package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The flight hub's gate panel (gate_status_info_mmf): the gate number and the gate's status.
 */
public final class GateStatusMmfBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView gateNumber;

    @NonNull
    public final TextView gateStatus;

    private GateStatusMmfBinding(@NonNull View rootView, @NonNull TextView gateNumber, @NonNull TextView gateStatus) {
        this.rootView = rootView;
        this.gateNumber = gateNumber;
        this.gateStatus = gateStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static GateStatusMmfBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.gate_status_info_mmf, parent, true);
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static GateStatusMmfBinding bind(@NonNull View rootView) {
        TextView gateNumber = rootView.findViewById(R.id.gateNumber);
        if (gateNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gateNumber));
        }
        TextView gateStatus = rootView.findViewById(R.id.gateStatus);
        if (gateStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gateStatus));
        }
        return new GateStatusMmfBinding(rootView, gateNumber, gateStatus);
    }
}
