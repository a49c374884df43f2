package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;
import com.ba.mobile.selling.availability.ui.view.FlightDetailView;

/**
 * Binds the views of the outbound_bottom_sheet layout.
 */
public final class FlightDetailBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlightDetailView flightDetailView;

  @NonNull
  public final TextView journeyTextBottomSheet;

  @NonNull
  public final TextView outboundTextBottomSheet;

  private FlightDetailBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull FlightDetailView flightDetailView, @NonNull TextView journeyTextBottomSheet, @NonNull TextView outboundTextBottomSheet) {
    this.rootView = rootView;
    this.flightDetailView = flightDetailView;
    this.journeyTextBottomSheet = journeyTextBottomSheet;
    this.outboundTextBottomSheet = outboundTextBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static FlightDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outbound_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightDetailBottomSheetBinding bind(@NonNull View rootView) {
    FlightDetailView flightDetailView = ViewBindings.findChildViewById(rootView, R.id.detailView);
    if (flightDetailView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detailView));
    }
    TextView journeyTextBottomSheet = ViewBindings.findChildViewById(rootView, R.id.journeyTextBottomSheet);
    if (journeyTextBottomSheet == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.journeyTextBottomSheet));
    }
    TextView outboundTextBottomSheet = ViewBindings.findChildViewById(rootView, R.id.outboundTextBottomSheet);
    if (outboundTextBottomSheet == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.outboundTextBottomSheet));
    }
    return new FlightDetailBottomSheetBinding((LinearLayout) rootView, flightDetailView, journeyTextBottomSheet, outboundTextBottomSheet);
  }
}
