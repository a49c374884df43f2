/*
 * Gives typed, non-null access to the views of the my_account_view layout, so callers do not
 * repeat ID lookups. inflate builds the view tree from LayoutIds.my_account_view and hands its
 * root to bind. bind looks up each child by its ViewIds constant in a fixed order and passes the
 * results to the constructor. The root must be a RelativeLayout, and one child is wrapped in a
 * TierPointFlightsBinding instead of being held as a raw view. If any lookup returns null, bind
 * stops at once and throws with the resource name of that first missing ID, so it never returns a
 * partly filled binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyScrollView;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.TierPointsProgressCircle;

/**
 * Every field is final and assigned once in the constructor, so an instance stays tied to the one
 * view tree it was built from; working with a freshly inflated tree needs a new instance from bind
 * or inflate.
 */
public final class MyAccountViewBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the view it receives to RelativeLayout, and getRoot returns this
   * same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up by ViewIds.accountDetailsLL, not by an ID matching the field name, so search for
   * that ID when tracing this view in the layout.
   */
  @NonNull
  public final LinearLayout accountDetailsLayout;

  @NonNull
  public final MyTextView accountName;

  @NonNull
  public final MyTextView aviosLabel;

  @NonNull
  public final MyTextView aviosPoints;

  @NonNull
  public final LinearLayout aviosPointsLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView backgroundImageBlurred;

  /**
   * Looked up by ViewIds.benefits.
   */
  @NonNull
  public final LinearLayout benefitsLayout;

  @NonNull
  public final MyTextView cardExpiry;

  @NonNull
  public final MyTextView cardExpiryLabel;

  @NonNull
  public final LinearLayout cardExpiryLayout;

  /**
   * Looked up by ViewIds.cardExpirySep; every other field ending in Separator follows the same
   * pattern, using its own ID ending in Sep.
   */
  @NonNull
  public final MyTextView cardExpirySeparator;

  @NonNull
  public final ImageButton cardThumbnail;

  @NonNull
  public final MyTextView collectionYearEnd;

  @NonNull
  public final MyTextView collectionYearEndLabel;

  @NonNull
  public final LinearLayout collectionYearEndLayout;

  @NonNull
  public final MyTextView collectionYearEndSeparator;

  @NonNull
  public final MyTextView ecTier;

  /**
   * Looked up by ViewIds.emailAdd, which has no Label suffix.
   */
  @NonNull
  public final MyTextView emailAddLabel;

  @NonNull
  public final MyTextView emailAddress;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final MyTextView householdPoints;

  @NonNull
  public final MyTextView householdPointsLabel;

  @NonNull
  public final LinearLayout householdPointsLayout;

  @NonNull
  public final MyTextView householdPointsSeparator;

  @NonNull
  public final MyButton joinEcButton;

  @NonNull
  public final MyTextView lifeMessage;

  @NonNull
  public final MyTextView lifeMessageSeparator;

  @NonNull
  public final MyTextView lifetimePoints;

  @NonNull
  public final MyTextView lifetimePointsLabel;

  @NonNull
  public final LinearLayout lifetimePointsLayout;

  @NonNull
  public final MyTextView lifetimePointsSeparator;

  /**
   * Looked up by ViewIds.loading_compose_view; as a ComposeView it is a host for Compose UI
   * content rather than for inflated XML children.
   */
  @NonNull
  public final ComposeView loadingComposeView;

  @NonNull
  public final MyTextView memberNumber;

  @NonNull
  public final MyTextView name;

  /**
   * Looked up by ViewIds.pointsLL.
   */
  @NonNull
  public final LinearLayout pointsLayout;

  @NonNull
  public final MyScrollView scrollView;

  /**
   * A second MyScrollView next to scrollView, with its own ID ViewIds.scrollViewVanilla; bind
   * requires both to be present.
   */
  @NonNull
  public final MyScrollView scrollViewVanilla;

  /**
   * Looked up by ViewIds.tierDetails.
   */
  @NonNull
  public final LinearLayout tierDetailsLayout;

  @NonNull
  public final RelativeLayout tierPointModule;

  @NonNull
  public final MyTextView tierPoints;

  @NonNull
  public final MyTextView tierPointsLabel;

  @NonNull
  public final LinearLayout tierPointsLayout;

  /**
   * Custom view type; if the view under ViewIds.tierPointsProgressCircle is of another class, bind
   * fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final TierPointsProgressCircle tierPointsProgressCircle;

  /**
   * Looked up by ViewIds.tierpoint_earned; fields here mix the tierPoints and tierpoint spellings,
   * so go by the ID used in bind, not by the field prefix.
   */
  @NonNull
  public final MyTextView tierPointsEarned;

  /**
   * Not a raw view: bind finds the view with ViewIds.tierpoint_eligible_flights and stores the
   * TierPointFlightsBinding built from it, so that part of the layout is reached through this
   * nested binding.
   */
  @NonNull
  public final TierPointFlightsBinding tierPointsEligibleFlights;

  @NonNull
  public final ImageView tierpointEligibleImage;

  @NonNull
  public final MyTextView tierpointFlightCompleted;

  @NonNull
  public final ProgressBar tierpointFlightProgress;

  /**
   * Looked up by ViewIds.tierpoint_flights.
   */
  @NonNull
  public final RelativeLayout tierpointFlightsLayout;

  @NonNull
  public final MyTextView tierpointHeader;

  @NonNull
  public final ImageView tierpointInfo;

  @NonNull
  public final MyTextView tierpointNeeded;

  @NonNull
  public final MyTextView tierpointText;

  @NonNull
  public final MyTextView whyNotJoin;

  public MyAccountViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountDetailsLayout, @NonNull MyTextView accountName,
      @NonNull MyTextView aviosLabel, @NonNull MyTextView aviosPoints,
      @NonNull LinearLayout aviosPointsLayout, @NonNull ImageView backgroundImage,
      @NonNull ImageView backgroundImageBlurred, @NonNull LinearLayout benefitsLayout,
      @NonNull MyTextView cardExpiry, @NonNull MyTextView cardExpiryLabel,
      @NonNull LinearLayout cardExpiryLayout, @NonNull MyTextView cardExpirySeparator,
      @NonNull ImageButton cardThumbnail, @NonNull MyTextView collectionYearEnd,
      @NonNull MyTextView collectionYearEndLabel, @NonNull LinearLayout collectionYearEndLayout,
      @NonNull MyTextView collectionYearEndSeparator, @NonNull MyTextView ecTier,
      @NonNull MyTextView emailAddLabel, @NonNull MyTextView emailAddress,
      @NonNull ImageView expandIcon, @NonNull MyTextView householdPoints,
      @NonNull MyTextView householdPointsLabel, @NonNull LinearLayout householdPointsLayout,
      @NonNull MyTextView householdPointsSeparator, @NonNull MyButton joinEcButton,
      @NonNull MyTextView lifeMessage, @NonNull MyTextView lifeMessageSeparator,
      @NonNull MyTextView lifetimePoints, @NonNull MyTextView lifetimePointsLabel,
      @NonNull LinearLayout lifetimePointsLayout, @NonNull MyTextView lifetimePointsSeparator,
      @NonNull ComposeView loadingComposeView, @NonNull MyTextView memberNumber,
      @NonNull MyTextView name, @NonNull LinearLayout pointsLayout,
      @NonNull MyScrollView scrollView, @NonNull MyScrollView scrollViewVanilla,
      @NonNull LinearLayout tierDetailsLayout, @NonNull RelativeLayout tierPointModule,
      @NonNull MyTextView tierPoints, @NonNull MyTextView tierPointsLabel,
      @NonNull LinearLayout tierPointsLayout,
      @NonNull TierPointsProgressCircle tierPointsProgressCircle,
      @NonNull MyTextView tierPointsEarned,
      @NonNull TierPointFlightsBinding tierPointsEligibleFlights,
      @NonNull ImageView tierpointEligibleImage, @NonNull MyTextView tierpointFlightCompleted,
      @NonNull ProgressBar tierpointFlightProgress, @NonNull RelativeLayout tierpointFlightsLayout,
      @NonNull MyTextView tierpointHeader, @NonNull ImageView tierpointInfo,
      @NonNull MyTextView tierpointNeeded, @NonNull MyTextView tierpointText,
      @NonNull MyTextView whyNotJoin) {
    this.rootView = rootView;
    this.accountDetailsLayout = accountDetailsLayout;
    this.accountName = accountName;
    this.aviosLabel = aviosLabel;
    this.aviosPoints = aviosPoints;
    this.aviosPointsLayout = aviosPointsLayout;
    this.backgroundImage = backgroundImage;
    this.backgroundImageBlurred = backgroundImageBlurred;
    this.benefitsLayout = benefitsLayout;
    this.cardExpiry = cardExpiry;
    this.cardExpiryLabel = cardExpiryLabel;
    this.cardExpiryLayout = cardExpiryLayout;
    this.cardExpirySeparator = cardExpirySeparator;
    this.cardThumbnail = cardThumbnail;
    this.collectionYearEnd = collectionYearEnd;
    this.collectionYearEndLabel = collectionYearEndLabel;
    this.collectionYearEndLayout = collectionYearEndLayout;
    this.collectionYearEndSeparator = collectionYearEndSeparator;
    this.ecTier = ecTier;
    this.emailAddLabel = emailAddLabel;
    this.emailAddress = emailAddress;
    this.expandIcon = expandIcon;
    this.householdPoints = householdPoints;
    this.householdPointsLabel = householdPointsLabel;
    this.householdPointsLayout = householdPointsLayout;
    this.householdPointsSeparator = householdPointsSeparator;
    this.joinEcButton = joinEcButton;
    this.lifeMessage = lifeMessage;
    this.lifeMessageSeparator = lifeMessageSeparator;
    this.lifetimePoints = lifetimePoints;
    this.lifetimePointsLabel = lifetimePointsLabel;
    this.lifetimePointsLayout = lifetimePointsLayout;
    this.lifetimePointsSeparator = lifetimePointsSeparator;
    this.loadingComposeView = loadingComposeView;
    this.memberNumber = memberNumber;
    this.name = name;
    this.pointsLayout = pointsLayout;
    this.scrollView = scrollView;
    this.scrollViewVanilla = scrollViewVanilla;
    this.tierDetailsLayout = tierDetailsLayout;
    this.tierPointModule = tierPointModule;
    this.tierPoints = tierPoints;
    this.tierPointsLabel = tierPointsLabel;
    this.tierPointsLayout = tierPointsLayout;
    this.tierPointsProgressCircle = tierPointsProgressCircle;
    this.tierPointsEarned = tierPointsEarned;
    this.tierPointsEligibleFlights = tierPointsEligibleFlights;
    this.tierpointEligibleImage = tierpointEligibleImage;
    this.tierpointFlightCompleted = tierpointFlightCompleted;
    this.tierpointFlightProgress = tierpointFlightProgress;
    this.tierpointFlightsLayout = tierpointFlightsLayout;
    this.tierpointHeader = tierpointHeader;
    this.tierpointInfo = tierpointInfo;
    this.tierpointNeeded = tierpointNeeded;
    this.tierpointText = tierpointText;
    this.whyNotJoin = whyNotJoin;
  }

  /**
   * Meets the ViewBinding contract with a RelativeLayout return type, so callers get the root's
   * concrete type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a new view tree for this layout and binds it; any failure from bind reaches the caller
   * unchanged, since this method adds no handling of its own.
   */
  @NonNull
  public static MyAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false for attaching lets the inflater use parent to build
    // layout params without adding the view; attaching is done below instead, so the root is added
    // at most once.
    View root = inflater.inflate(LayoutIds.my_account_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after any attach; bind only searches inside root, so attaching it to a parent
    // does not change which views are found.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in a fixed order and returns a binding holding them
   * all; the first missing ID ends the method with a NullPointerException that names that ID's
   * resource.
   */
  @NonNull
  public static MyAccountViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; each step assigns it before searching, so when the block is
    // left early it still names the ID that failed.
    int id;
    // Labeled block used as a single exit for failures: every null check breaks to the shared
    // throw after the block, while success returns from inside, so reaching the code after the
    // block always means a view was missing.
    missingId: {
      // Each following step repeats this pattern: set id, search under rootView, break on null.
      id = ViewIds.accountDetailsLL;
      // findChildViewById returns null when no view with the ID is found; its result is generic,
      // so a view of another class under this ID fails the implicit cast with ClassCastException
      // before the null check is reached.
      LinearLayout accountDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsLayout == null) {
        break missingId;
      }

      // Lookups stop at the first null, so only the earliest missing ID in this order is reported;
      // for example, with both ViewIds.aviosLabel and ViewIds.whyNotJoin absent, the message names
      // the aviosLabel resource and whyNotJoin is never searched.
      id = ViewIds.accountName;
      MyTextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = ViewIds.aviosLabel;
      MyTextView aviosLabel = ViewBindings.findChildViewById(rootView, id);
      if (aviosLabel == null) {
        break missingId;
      }

      id = ViewIds.aviosPoints;
      MyTextView aviosPoints = ViewBindings.findChildViewById(rootView, id);
      if (aviosPoints == null) {
        break missingId;
      }

      id = ViewIds.aviosPointsLL;
      LinearLayout aviosPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aviosPointsLayout == null) {
        break missingId;
      }

      id = ViewIds.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.backgroundImageBlurred;
      ImageView backgroundImageBlurred = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageBlurred == null) {
        break missingId;
      }

      id = ViewIds.benefits;
      LinearLayout benefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }

      id = ViewIds.cardExpiry;
      MyTextView cardExpiry = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiry == null) {
        break missingId;
      }

      id = ViewIds.cardExpiryLabel;
      MyTextView cardExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiryLabel == null) {
        break missingId;
      }

      id = ViewIds.cardExpiryLayout;
      LinearLayout cardExpiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiryLayout == null) {
        break missingId;
      }

      id = ViewIds.cardExpirySep;
      MyTextView cardExpirySeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardExpirySeparator == null) {
        break missingId;
      }

      id = ViewIds.cardThumbnail;
      ImageButton cardThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbnail == null) {
        break missingId;
      }

      id = ViewIds.collectionYearEnd;
      MyTextView collectionYearEnd = ViewBindings.findChildViewById(rootView, id);
      if (collectionYearEnd == null) {
        break missingId;
      }

      id = ViewIds.collectionYearEndLabel;
      MyTextView collectionYearEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (collectionYearEndLabel == null) {
        break missingId;
      }

      id = ViewIds.collectionYearEndLayout;
      LinearLayout collectionYearEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionYearEndLayout == null) {
        break missingId;
      }

      id = ViewIds.collectionYearEndSep;
      MyTextView collectionYearEndSeparator = ViewBindings.findChildViewById(rootView, id);
      if (collectionYearEndSeparator == null) {
        break missingId;
      }

      id = ViewIds.ecTier;
      MyTextView ecTier = ViewBindings.findChildViewById(rootView, id);
      if (ecTier == null) {
        break missingId;
      }

      id = ViewIds.emailAdd;
      MyTextView emailAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailAddLabel == null) {
        break missingId;
      }

      id = ViewIds.emailAddress;
      MyTextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = ViewIds.expandIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = ViewIds.householdPoints;
      MyTextView householdPoints = ViewBindings.findChildViewById(rootView, id);
      if (householdPoints == null) {
        break missingId;
      }

      id = ViewIds.householdPointsLabel;
      MyTextView householdPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (householdPointsLabel == null) {
        break missingId;
      }

      id = ViewIds.householdPointsLayout;
      LinearLayout householdPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (householdPointsLayout == null) {
        break missingId;
      }

      id = ViewIds.householdPointsSep;
      MyTextView householdPointsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (householdPointsSeparator == null) {
        break missingId;
      }

      id = ViewIds.joinEcButton;
      MyButton joinEcButton = ViewBindings.findChildViewById(rootView, id);
      if (joinEcButton == null) {
        break missingId;
      }

      id = ViewIds.lifeMessage;
      MyTextView lifeMessage = ViewBindings.findChildViewById(rootView, id);
      if (lifeMessage == null) {
        break missingId;
      }

      id = ViewIds.lifeMessageSep;
      MyTextView lifeMessageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lifeMessageSeparator == null) {
        break missingId;
      }

      id = ViewIds.lifetimePoints;
      MyTextView lifetimePoints = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePoints == null) {
        break missingId;
      }

      id = ViewIds.lifetimePointsLabel;
      MyTextView lifetimePointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePointsLabel == null) {
        break missingId;
      }

      id = ViewIds.lifetimePointsLayout;
      LinearLayout lifetimePointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePointsLayout == null) {
        break missingId;
      }

      id = ViewIds.lifetimePointsSep;
      MyTextView lifetimePointsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePointsSeparator == null) {
        break missingId;
      }

      // Required like every other view; a layout without this ComposeView fails bind here even
      // though it hosts content that is not inflated from XML.
      id = ViewIds.loading_compose_view;
      ComposeView loadingComposeView = ViewBindings.findChildViewById(rootView, id);
      if (loadingComposeView == null) {
        break missingId;
      }

      id = ViewIds.memberNumber;
      MyTextView memberNumber = ViewBindings.findChildViewById(rootView, id);
      if (memberNumber == null) {
        break missingId;
      }

      id = ViewIds.name;
      MyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.pointsLL;
      LinearLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      // This check and the next are independent: a present scrollView does not excuse a missing
      // scrollViewVanilla.
      id = ViewIds.scrollView;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.scrollViewVanilla;
      MyScrollView scrollViewVanilla = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewVanilla == null) {
        break missingId;
      }

      id = ViewIds.tierDetails;
      LinearLayout tierDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tierDetailsLayout == null) {
        break missingId;
      }

      id = ViewIds.tierPointModule;
      RelativeLayout tierPointModule = ViewBindings.findChildViewById(rootView, id);
      if (tierPointModule == null) {
        break missingId;
      }

      id = ViewIds.tierPoints;
      MyTextView tierPoints = ViewBindings.findChildViewById(rootView, id);
      if (tierPoints == null) {
        break missingId;
      }

      id = ViewIds.tierPointsLabel;
      MyTextView tierPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tierPointsLabel == null) {
        break missingId;
      }

      id = ViewIds.tierPointsLayout;
      LinearLayout tierPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tierPointsLayout == null) {
        break missingId;
      }

      id = ViewIds.tierPointsProgressCircle;
      TierPointsProgressCircle tierPointsProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (tierPointsProgressCircle == null) {
        break missingId;
      }

      id = ViewIds.tierpoint_earned;
      MyTextView tierPointsEarned = ViewBindings.findChildViewById(rootView, id);
      if (tierPointsEarned == null) {
        break missingId;
      }

      id = ViewIds.tierpoint_eligible_flights;
      // Typed as plain View because it is only handed whole to the nested binding, not used
      // directly.
      View tierpointEligibleFlights = ViewBindings.findChildViewById(rootView, id);
      if (tierpointEligibleFlights == null) {
        break missingId;
      }
      // The null check above ensures TierPointFlightsBinding.bind gets a non-null view; nothing
      // here catches an exception it throws, so such an exception propagates as-is and does not go
      // through the missing-ID message.
      TierPointFlightsBinding tierPointsEligibleFlights = TierPointFlightsBinding.bind(tierpointEligibleFlights);

      // id is reassigned only after the nested binding is built, so a failure in any later lookup
      // still reports the correct ID.
      id = ViewIds.tierpoint_eligible_image;
      ImageView tierpointEligibleImage = ViewBindings.findChildViewById(rootView, id);
      if (tierpointEligibleImage == null) {
        break missingId;
      }

      id = ViewIds.tierpoint_flight_completed;
      MyTextView tierpointFlightCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tierpointFlightCompleted == null) {
        break missingId;
      }

      id = ViewIds.tierpoint_flight_progress;
      ProgressBar tierpointFlightProgress = ViewBindings.findChildViewById(rootView, id);
      if (tierpointFlightProgress == null) {
        break missingId;
      }

      id = ViewIds.tierpoint_flights;
      RelativeLayout tierpointFlightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tierpointFlightsLayout == null) {
        break missingId;
      }

      id = ViewIds.tierpoint_header;
      MyTextView tierpointHeader = ViewBindings.findChildViewById(rootView, id);
      if (tierpointHeader == null) {
        break missingId;
      }

      id = ViewIds.tierpoint_info;
      ImageView tierpointInfo = ViewBindings.findChildViewById(rootView, id);
      if (tierpointInfo == null) {
        break missingId;
      }

      id = ViewIds.tierpoint_needed;
      MyTextView tierpointNeeded = ViewBindings.findChildViewById(rootView, id);
      if (tierpointNeeded == null) {
        break missingId;
      }

      id = ViewIds.tierpoint_text;
      MyTextView tierpointText = ViewBindings.findChildViewById(rootView, id);
      if (tierpointText == null) {
        break missingId;
      }

      id = ViewIds.whyNotJoin;
      MyTextView whyNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (whyNotJoin == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast requires the root itself to be a
      // RelativeLayout and throws ClassCastException otherwise, even though all children were
      // found.
      return new MyAccountViewBinding((RelativeLayout) rootView, accountDetailsLayout, accountName,
          aviosLabel, aviosPoints, aviosPointsLayout, backgroundImage, backgroundImageBlurred,
          benefitsLayout, cardExpiry, cardExpiryLabel, cardExpiryLayout, cardExpirySeparator,
          cardThumbnail, collectionYearEnd, collectionYearEndLabel, collectionYearEndLayout,
          collectionYearEndSeparator, ecTier, emailAddLabel, emailAddress, expandIcon,
          householdPoints, householdPointsLabel, householdPointsLayout, householdPointsSeparator,
          joinEcButton, lifeMessage, lifeMessageSeparator, lifetimePoints, lifetimePointsLabel,
          lifetimePointsLayout, lifetimePointsSeparator, loadingComposeView, memberNumber, name,
          pointsLayout, scrollView, scrollViewVanilla, tierDetailsLayout, tierPointModule,
          tierPoints, tierPointsLabel, tierPointsLayout, tierPointsProgressCircle,
          tierPointsEarned, tierPointsEligibleFlights, tierpointEligibleImage,
          tierpointFlightCompleted, tierpointFlightProgress, tierpointFlightsLayout, tierpointHeader,
          tierpointInfo, tierpointNeeded, tierpointText, whyNotJoin);
    }
    // After the block, id holds the last ID tried, which is the missing one; getResourceName turns
    // it into the package:type/entry form for the message and throws Resources.NotFoundException
    // if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always reported as NullPointerException with the resource name appended to
    // a fixed prefix; callers of inflate see the same exception, because inflate ends by calling
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
