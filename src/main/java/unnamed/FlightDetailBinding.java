package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;
import com.ba.mobile.selling.availability.ui.view.timeline.FlightDetailTimelineView;

/**
 * Binds the views of the flight_detail_view layout (a merge layout, inflated into its parent).
 */
public final class FlightDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View timelineViews;

  @NonNull
  public final TextView flightDeparture;

  @NonNull
  public final TextView arrivalDate;

  @NonNull
  public final FlightDetailTimelineView timeline;

  @NonNull
  public final Button moreDetailsButton;

  @NonNull
  public final View moreDetailsViews;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView moreDetailsTitle;

  @NonNull
  public final RecyclerView moreDetailsList;

  private FlightDetailBinding(@NonNull View rootView, @NonNull View timelineViews, @NonNull TextView flightDeparture, @NonNull TextView arrivalDate, @NonNull FlightDetailTimelineView timeline, @NonNull Button moreDetailsButton, @NonNull View moreDetailsViews, @NonNull Button backButton, @NonNull TextView moreDetailsTitle, @NonNull RecyclerView moreDetailsList) {
    this.rootView = rootView;
    this.timelineViews = timelineViews;
    this.flightDeparture = flightDeparture;
    this.arrivalDate = arrivalDate;
    this.timeline = timeline;
    this.moreDetailsButton = moreDetailsButton;
    this.moreDetailsViews = moreDetailsViews;
    this.backButton = backButton;
    this.moreDetailsTitle = moreDetailsTitle;
    this.moreDetailsList = moreDetailsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.flight_detail_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FlightDetailBinding bind(@NonNull View rootView) {
    View timelineViews = ViewBindings.findChildViewById(rootView, R.id.timelineViews);
    if (timelineViews == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.timelineViews));
    }
    TextView flightDeparture = ViewBindings.findChildViewById(rootView, R.id.flightDeparture);
    if (flightDeparture == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flightDeparture));
    }
    TextView arrivalDate = ViewBindings.findChildViewById(rootView, R.id.arrivalDate);
    if (arrivalDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrivalDate));
    }
    FlightDetailTimelineView timeline = ViewBindings.findChildViewById(rootView, R.id.timeline);
    if (timeline == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.timeline));
    }
    Button moreDetailsButton = ViewBindings.findChildViewById(rootView, R.id.moreDetailsButton);
    if (moreDetailsButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.moreDetailsButton));
    }
    View moreDetailsViews = ViewBindings.findChildViewById(rootView, R.id.moreDetailsViews);
    if (moreDetailsViews == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.moreDetailsViews));
    }
    Button backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
    }
    TextView moreDetailsTitle = ViewBindings.findChildViewById(rootView, R.id.moreDetailsTitle);
    if (moreDetailsTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.moreDetailsTitle));
    }
    RecyclerView moreDetailsList = ViewBindings.findChildViewById(rootView, R.id.moreDetailsList);
    if (moreDetailsList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.moreDetailsList));
    }
    return new FlightDetailBinding((View) rootView, timelineViews, flightDeparture, arrivalDate, timeline, moreDetailsButton, moreDetailsViews, backButton, moreDetailsTitle, moreDetailsList);
  }
}
