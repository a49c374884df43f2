/*
 * Gives typed access to the availability_calendar_layout's calendar RecyclerView and accessibility
 * overlay. The three inflate overloads all end in the three-argument one. That one inflates
 * detached, optionally adds the root to the parent, and passes it to bind. bind requires both
 * views and a ConstraintLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Binds the views of the availability_calendar_layout layout.
 */
public final class AvailabilityCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView calendarRecycler;

  @NonNull
  public final View accessibilityOverlay;

  private AvailabilityCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView calendarRecycler, @NonNull View accessibilityOverlay) {
    this.rootView = rootView;
    this.calendarRecycler = calendarRecycler;
    this.accessibilityOverlay = accessibilityOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityCalendarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Always attaches, so parent must be non-null here.
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static AvailabilityCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the layout root itself comes back for bind;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.availability_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityCalendarBinding bind(@NonNull View rootView) {
    // Each missing view throws NullPointerException naming its resource, with the recycler checked
    // first.
    RecyclerView calendarRecycler = ViewBindings.findChildViewById(rootView, R.id.calendarRecycler);
    if (calendarRecycler == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.calendarRecycler));
    }
    View accessibilityOverlay = ViewBindings.findChildViewById(rootView, R.id.accessibilityOverlay);
    if (accessibilityOverlay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.accessibilityOverlay));
    }
    // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
    // both children were found.
    return new AvailabilityCalendarBinding((ConstraintLayout) rootView, calendarRecycler, accessibilityOverlay);
  }
}
