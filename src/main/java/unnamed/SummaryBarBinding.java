/*
 * Holds typed references to the views of the summary_bar layout so callers reach them without
 * lookups. inflate builds the layout and passes its root to bind. bind looks up each view by id
 * below that root, then either returns a binding holding all of them or throws, naming the first
 * required view it could not find. Every field is final and set once by the private constructor,
 * so a binding keeps the views it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;

/**
 * View binding for summary_bar: the summary bar of one journey direction that
 * NFSAvailabilitySummaryBarFragment shows (route and times, carrier, notices and total price).
 * departureInfo is optional; every other view is required.
 */
public final class SummaryBarBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; bind casts the view it is given to LinearLayout,
   * so the root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout summaryContent;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ImageView planeIcon;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView carrierText;

  /**
   * May be null: bind looks it up without the missing-view check, so a layout lacking
   * departureInfo still binds, and callers must check before use.
   */
  @Nullable
  public final TextView departureInfo;

  @NonNull
  public final LinearLayout detailsView;

  @NonNull
  public final TextView layoverView;

  @NonNull
  public final TextView baggageView;

  @NonNull
  public final TextView cabinView;

  @NonNull
  public final TextView priceView;

  /**
   * Private, so instances come only from bind, which has already checked that every required view
   * is non-null.
   */
  private SummaryBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout summaryContent, @NonNull LinearLayout parentLayout,
      @NonNull ImageView planeIcon, @NonNull TextView originText, @NonNull TextView departureTime,
      @NonNull TextView arrivalText, @NonNull TextView arrivalTime, @NonNull TextView carrierText,
      @Nullable TextView departureInfo, @NonNull LinearLayout detailsView,
      @NonNull TextView layoverView, @NonNull TextView baggageView, @NonNull TextView cabinView,
      @NonNull TextView priceView) {
    this.rootView = rootView;
    this.container = container;
    this.summaryContent = summaryContent;
    this.parentLayout = parentLayout;
    this.planeIcon = planeIcon;
    this.originText = originText;
    this.departureTime = departureTime;
    this.arrivalText = arrivalText;
    this.arrivalTime = arrivalTime;
    this.carrierText = carrierText;
    this.departureInfo = departureInfo;
    this.detailsView = detailsView;
    this.layoverView = layoverView;
    this.baggageView = baggageView;
    this.cabinView = cabinView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, because inflating with true returns the parent
    // rather than the layout root; attaching is done by hand just below, and bind gets the layout
    // root either way.
    View root = inflater.inflate(R.layout.summary_bar, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBarBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this labelled block jumps straight to the error after it; reaching the
    // return inside means every required view was found.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was missing; with container and summaryContent both absent, the error names container, the
      // first checked.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.summaryContent;
      LinearLayout summaryContent = ViewBindings.findChildViewById(rootView, id);
      if (summaryContent == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.planeIcon;
      ImageView planeIcon = ViewBindings.findChildViewById(rootView, id);
      if (planeIcon == null) {
        break missingId;
      }

      id = R.id.originText;
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.arrivalText;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.carrierText;
      TextView carrierText = ViewBindings.findChildViewById(rootView, id);
      if (carrierText == null) {
        break missingId;
      }

      // The one optional view: id is not updated and there is no break, so a null result passes
      // straight into the binding.
      TextView departureInfo = ViewBindings.findChildViewById(rootView, R.id.departureInfo);

      id = R.id.detailsView;
      LinearLayout detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.layoverView;
      TextView layoverView = ViewBindings.findChildViewById(rootView, id);
      if (layoverView == null) {
        break missingId;
      }

      id = R.id.baggageView;
      TextView baggageView = ViewBindings.findChildViewById(rootView, id);
      if (baggageView == null) {
        break missingId;
      }

      id = R.id.cabinView;
      TextView cabinView = ViewBindings.findChildViewById(rootView, id);
      if (cabinView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SummaryBarBinding((LinearLayout) rootView, container, summaryContent,
          parentLayout, planeIcon, originText, departureTime, arrivalText, arrivalTime,
          carrierText, departureInfo, detailsView, layoverView, baggageView, cabinView, priceView);
    }
    // Reached only by a break; turns the id into its resource name so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
