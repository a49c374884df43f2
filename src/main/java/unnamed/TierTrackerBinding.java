/*
 * Gives the customer summary a field for every view on the tier tracker card: a tier points row, a
 * flights row and a points row whose fields start with ba. inflate builds the card and passes the
 * root to bind. bind looks each view up by id in a fixed order, stops at the first one absent, and
 * otherwise builds the binding with all of them. The root fills two fields, rootView and
 * trackerCard, so both refer to the same FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of the tier tracker card (layout tier_point_tracker_tbac) that the customer summary fills
 * in: the tier points, flights and flight-product points rows with their progress bars.
 */
public final class TierTrackerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the card root itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout trackerCard;

  @NonNull
  public final TextView trackerTitle;

  @NonNull
  public final ImageView tierIcon;

  /**
   * Typed as ImageButton, so the view under tier_point_info_button must be one or a subclass, or
   * bind fails on the cast.
   */
  @NonNull
  public final ImageButton tierPointInfoButton;

  /**
   * Collected, required and label are three separate text views of the tier points row, and bind
   * checks them in that order.
   */
  @NonNull
  public final TextView tierPointsCollected;

  @NonNull
  public final TextView tierPointsRequired;

  @NonNull
  public final TextView tierPointsLabel;

  /**
   * Typed as the platform ProgressBar, while the flights row's bar is typed as the Material
   * LinearProgressIndicator, so only that one exposes the Material class's methods without a cast.
   */
  @NonNull
  public final ProgressBar tierPointsProgressBar;

  @NonNull
  public final TextView remainingPointsText;

  /**
   * Required like every other view: a layout without or_text fails bind even if the text is never
   * shown.
   */
  @NonNull
  public final TextView orText;

  /**
   * flightsTitleLayout, flightsProgressLayout and flightsDetailsLayout are typed as LinearLayout,
   * so the views under those ids must be LinearLayouts or subclasses.
   */
  @NonNull
  public final LinearLayout flightsTitleLayout;

  @NonNull
  public final TextView flightsCollected;

  @NonNull
  public final TextView flightsRequired;

  @NonNull
  public final TextView flightsLabel;

  @NonNull
  public final LinearLayout flightsProgressLayout;

  /**
   * A plain ProgressBar under flights_progress_bar fails bind with ClassCastException rather than
   * the missing-view message.
   */
  @NonNull
  public final LinearProgressIndicator flightsProgressBar;

  /**
   * Typed only as View, so any view class under flights_separator satisfies bind; the same holds
   * for baPointsSeparator.
   */
  @NonNull
  public final View flightsSeparator;

  @NonNull
  public final LinearLayout flightsDetailsLayout;

  @NonNull
  public final TextView remainingFlightsText;

  @NonNull
  public final TextView additionalInfoText;

  /**
   * The row's child views are looked up from the card root, not from this layout, so bind succeeds
   * wherever they sit in the card.
   */
  @NonNull
  public final LinearLayout baPointsLayout;

  @NonNull
  public final TextView baPointsTitle;

  @NonNull
  public final View baPointsSeparator;

  @NonNull
  public final TextView baPointsCollected;

  @NonNull
  public final TextView baPointsRequired;

  @NonNull
  public final TextView baPointsLabel;

  @NonNull
  public final ProgressBar baPointsProgressBar;

  @NonNull
  public final TextView baRemainingPointsText;

  /**
   * The last view bind checks; a layout lacking only this one still fails the whole bind.
   */
  @NonNull
  public final TextView baRequirementsText;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private TierTrackerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout trackerCard,
      @NonNull TextView trackerTitle,
      @NonNull ImageView tierIcon,
      @NonNull ImageButton tierPointInfoButton,
      @NonNull TextView tierPointsCollected,
      @NonNull TextView tierPointsRequired,
      @NonNull TextView tierPointsLabel,
      @NonNull ProgressBar tierPointsProgressBar,
      @NonNull TextView remainingPointsText,
      @NonNull TextView orText,
      @NonNull LinearLayout flightsTitleLayout,
      @NonNull TextView flightsCollected,
      @NonNull TextView flightsRequired,
      @NonNull TextView flightsLabel,
      @NonNull LinearLayout flightsProgressLayout,
      @NonNull LinearProgressIndicator flightsProgressBar,
      @NonNull View flightsSeparator,
      @NonNull LinearLayout flightsDetailsLayout,
      @NonNull TextView remainingFlightsText,
      @NonNull TextView additionalInfoText,
      @NonNull LinearLayout baPointsLayout,
      @NonNull TextView baPointsTitle,
      @NonNull View baPointsSeparator,
      @NonNull TextView baPointsCollected,
      @NonNull TextView baPointsRequired,
      @NonNull TextView baPointsLabel,
      @NonNull ProgressBar baPointsProgressBar,
      @NonNull TextView baRemainingPointsText,
      @NonNull TextView baRequirementsText) {
    // The fields are final, so a binding always holds the views found at bind time.
    this.rootView = rootView;
    this.trackerCard = trackerCard;
    this.trackerTitle = trackerTitle;
    this.tierIcon = tierIcon;
    this.tierPointInfoButton = tierPointInfoButton;
    this.tierPointsCollected = tierPointsCollected;
    this.tierPointsRequired = tierPointsRequired;
    this.tierPointsLabel = tierPointsLabel;
    this.tierPointsProgressBar = tierPointsProgressBar;
    this.remainingPointsText = remainingPointsText;
    this.orText = orText;
    this.flightsTitleLayout = flightsTitleLayout;
    this.flightsCollected = flightsCollected;
    this.flightsRequired = flightsRequired;
    this.flightsLabel = flightsLabel;
    this.flightsProgressLayout = flightsProgressLayout;
    this.flightsProgressBar = flightsProgressBar;
    this.flightsSeparator = flightsSeparator;
    this.flightsDetailsLayout = flightsDetailsLayout;
    this.remainingFlightsText = remainingFlightsText;
    this.additionalInfoText = additionalInfoText;
    this.baPointsLayout = baPointsLayout;
    this.baPointsTitle = baPointsTitle;
    this.baPointsSeparator = baPointsSeparator;
    this.baPointsCollected = baPointsCollected;
    this.baPointsRequired = baPointsRequired;
    this.baPointsLabel = baPointsLabel;
    this.baPointsProgressBar = baPointsProgressBar;
    this.baRemainingPointsText = baRemainingPointsText;
    this.baRequirementsText = baRequirementsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TierTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to apply to, and the card is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TierTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToParent false only so the root gets layout parameters for
    // it. Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tier_point_tracker_tbac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the card is already in the
    // parent.
    return bind(root);
  }

  /** Finds each view by its id in the given root; a missing one fails with its id's name. */
  @NonNull
  public static TierTrackerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup comes back null, it still names the view that
    // was not found.
    int id;
    // Each break leaves this block with id unchanged. Control cannot fall off its end, because the
    // block ends with a return.
    missingId: {
      // The cast comes first, so a root of another class fails here with ClassCastException before
      // any id is tried.
      FrameLayout trackerCard = (FrameLayout) rootView;
      id = R.id.tracker_title;
      // findChildViewById is generic, so this assignment casts the found view to TextView. A view
      // of another class under this id throws ClassCastException here, not the missing-view
      // message.
      TextView trackerTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackerTitle == null) {
        break missingId;
      }

      id = R.id.tier_icon;
      ImageView tierIcon = ViewBindings.findChildViewById(rootView, id);
      if (tierIcon == null) {
        break missingId;
      }

      id = R.id.tier_point_info_button;
      ImageButton tierPointInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (tierPointInfoButton == null) {
        break missingId;
      }

      id = R.id.tier_points_collected;
      TextView tierPointsCollected = ViewBindings.findChildViewById(rootView, id);
      if (tierPointsCollected == null) {
        break missingId;
      }

      id = R.id.tier_points_required;
      TextView tierPointsRequired = ViewBindings.findChildViewById(rootView, id);
      if (tierPointsRequired == null) {
        break missingId;
      }

      id = R.id.tier_points_label;
      TextView tierPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tierPointsLabel == null) {
        break missingId;
      }

      // Checks follow field order. For a layout missing both this view and a later one, the
      // message names tier_points_progress_bar, the first one absent.
      id = R.id.tier_points_progress_bar;
      ProgressBar tierPointsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tierPointsProgressBar == null) {
        break missingId;
      }

      id = R.id.remaining_points_text;
      TextView remainingPointsText = ViewBindings.findChildViewById(rootView, id);
      if (remainingPointsText == null) {
        break missingId;
      }

      id = R.id.or_text;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.flights_title_layout;
      LinearLayout flightsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightsTitleLayout == null) {
        break missingId;
      }

      id = R.id.flights_collected;
      TextView flightsCollected = ViewBindings.findChildViewById(rootView, id);
      if (flightsCollected == null) {
        break missingId;
      }

      id = R.id.flights_required;
      TextView flightsRequired = ViewBindings.findChildViewById(rootView, id);
      if (flightsRequired == null) {
        break missingId;
      }

      id = R.id.flights_label;
      TextView flightsLabel = ViewBindings.findChildViewById(rootView, id);
      if (flightsLabel == null) {
        break missingId;
      }

      id = R.id.flights_progress_layout;
      LinearLayout flightsProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightsProgressLayout == null) {
        break missingId;
      }

      id = R.id.flights_progress_bar;
      LinearProgressIndicator flightsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (flightsProgressBar == null) {
        break missingId;
      }

      id = R.id.flights_separator;
      View flightsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (flightsSeparator == null) {
        break missingId;
      }

      id = R.id.flights_details_layout;
      LinearLayout flightsDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightsDetailsLayout == null) {
        break missingId;
      }

      id = R.id.remaining_flights_text;
      TextView remainingFlightsText = ViewBindings.findChildViewById(rootView, id);
      if (remainingFlightsText == null) {
        break missingId;
      }

      id = R.id.additional_info_text;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = R.id.ba_points_layout;
      LinearLayout baPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (baPointsLayout == null) {
        break missingId;
      }

      id = R.id.ba_points_title;
      TextView baPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (baPointsTitle == null) {
        break missingId;
      }

      id = R.id.ba_points_separator;
      View baPointsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (baPointsSeparator == null) {
        break missingId;
      }

      id = R.id.ba_points_collected;
      TextView baPointsCollected = ViewBindings.findChildViewById(rootView, id);
      if (baPointsCollected == null) {
        break missingId;
      }

      id = R.id.ba_points_required;
      TextView baPointsRequired = ViewBindings.findChildViewById(rootView, id);
      if (baPointsRequired == null) {
        break missingId;
      }

      id = R.id.ba_points_label;
      TextView baPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (baPointsLabel == null) {
        break missingId;
      }

      id = R.id.ba_points_progress_bar;
      ProgressBar baPointsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (baPointsProgressBar == null) {
        break missingId;
      }

      id = R.id.ba_remaining_points_text;
      TextView baRemainingPointsText = ViewBindings.findChildViewById(rootView, id);
      if (baRemainingPointsText == null) {
        break missingId;
      }

      id = R.id.ba_requirements_text;
      TextView baRequirementsText = ViewBindings.findChildViewById(rootView, id);
      if (baRequirementsText == null) {
        break missingId;
      }

      // Reached only when all 28 lookups above found a view; the root is passed twice, as rootView
      // and as trackerCard.
      return new TierTrackerBinding((FrameLayout) rootView, trackerCard, trackerTitle, tierIcon, tierPointInfoButton, tierPointsCollected, tierPointsRequired, tierPointsLabel, tierPointsProgressBar, remainingPointsText, orText, flightsTitleLayout, flightsCollected, flightsRequired, flightsLabel, flightsProgressLayout, flightsProgressBar, flightsSeparator, flightsDetailsLayout, remainingFlightsText, additionalInfoText, baPointsLayout, baPointsTitle, baPointsSeparator, baPointsCollected, baPointsRequired, baPointsLabel, baPointsProgressBar, baRemainingPointsText, baRequirementsText);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message shows
    // the layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also leaves inflate, so a card with a missing view is never returned
    // half-bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
