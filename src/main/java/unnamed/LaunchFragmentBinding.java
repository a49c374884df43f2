/*
 * Typed holder for the views of one inflated layout. inflate turns the layout into a view tree,
 * then bind looks up each required child by id and passes all of them to the constructor, which
 * only stores them. Every field is non-null by construction, because bind throws as soon as a
 * lookup comes back empty and names the missing id. The root is kept as a RelativeLayout and
 * returned by getRoot; rightPanel is that same root, not a child. Callers read the public fields
 * directly, and nothing here changes any view's state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.activity.book.lowestprice.ui.LowestPriceTopDestinationsView;
import com.ba.mobile.activity.launch.CheckInButtonView;
import com.ba.mobile.activity.launch.NextFlightBackgroundImageView;
import com.ba.mobile.activity.launch.TrackedFlightView;
import com.ba.mobile.disruptionbanner.ui.DisruptionBannerView;
import com.ba.mobile.inpagenavigation.ui.InPageNavigationView;
import com.ba.mobile.recentsearches.ui.RecentSearchesHomeView;
import com.ba.mobile.righttofly.ui.view.RightToFlyHomeView;
import com.ba.mobile.saleshub.banner.SalesHubBannerView;
import com.ba.mobile.ui.MyScrollView;
import com.ba.mobile.ui.module.MarketingBannersModule;
import com.ba.mobile.ui.module.home.NextFlightModuleHome;
import com.ba.mobile.ui.module.home.disruptionbannerhome.presentation.DisruptionBannerHomeView;
import com.ba.mobile.ui.module.home.presentation.NextFlightAncillariesView;
import com.ba.mobile.ui.module.home.warningbanner.presentation.WarningBannerCheckInView;
import com.ba.mobile.ui.module.home.warningbanner.presentation.WarningBannerInPageNavigationView;
import com.ba.mobile.ui.module.home.warningbanner.presentation.WarningBannerLoggedOutView;

public final class LaunchFragmentBinding implements ViewBinding {
    /**
     * The layout's top view. bind requires it to be a RelativeLayout, and rightPanel refers to
     * this same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The four background views are typed only as View, so a view of any class is accepted under
     * their ids.
     */
    @NonNull
    public final View backgroundBlack;

    @NonNull
    public final View backgroundGradient;

    @NonNull
    public final View backgroundGradient2;

    @NonNull
    public final View backgroundGradientBottom;

    @NonNull
    public final CheckInButtonView checkInButton;

    /**
     * A ConstraintLayout, unlike the LinearLayout and RelativeLayout containers around it; bind's
     * typed lookup enforces the class of each field.
     */
    @NonNull
    public final ConstraintLayout checkInButtonLayout;

    @NonNull
    public final LinearLayout commonModules;

    /**
     * Field names do not always match layout ids. This field is bound from
     * disruption_banner_module_json, and disruptionWarningModule below from
     * disruptionWarningModuleNH, so search the layout by the id used in bind, not by the field
     * name.
     */
    @NonNull
    public final DisruptionBannerView disruptionBannerJson;

    @NonNull
    public final DisruptionBannerHomeView disruptionWarningModule;

    @NonNull
    public final LinearLayout flightModules;

    /**
     * Bound from flight_status_container.
     */
    @NonNull
    public final LinearLayout flightStatusContainer;

    /**
     * Bound from inPageNavigationNH.
     */
    @NonNull
    public final InPageNavigationView inPageNavigation;

    /**
     * This field and loggedOutSection are looked up through R.id, while every other child uses
     * ViewIds.
     */
    @NonNull
    public final LinearLayout loggedInSection;

    @NonNull
    public final LinearLayout loggedOutSection;

    /**
     * Bound from lowestPriceTopDestinationsView.
     */
    @NonNull
    public final LowestPriceTopDestinationsView lowestPriceTopDestinations;

    @NonNull
    public final MarketingBannersModule marketingBannersModule;

    /**
     * Bound from nextFlightAncillariesModuleNH.
     */
    @NonNull
    public final NextFlightAncillariesView nextFlightAncillaries;

    /**
     * This field and the next share a class and are bound from two different ids, so swapping them
     * in bind would not be caught at compile time.
     */
    @NonNull
    public final NextFlightBackgroundImageView nextFlightBackgroundImage;

    @NonNull
    public final NextFlightBackgroundImageView nextFlightBackgroundImageBlur;

    @NonNull
    public final NextFlightModuleHome nextFlightModule;

    /**
     * Not a child view: bind assigns the root view itself, so rightPanel == rootView.
     */
    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final RecentSearchesHomeView recentSearchesHomeView;

    /**
     * Bound from rightToFlyBannerNH; salesHubBanner below comes from salesHubBannerView.
     */
    @NonNull
    public final RightToFlyHomeView rightToFlyBanner;

    @NonNull
    public final SalesHubBannerView salesHubBanner;

    /**
     * Must be a MyScrollView; a plain ScrollView under this id would fail the cast in bind.
     */
    @NonNull
    public final MyScrollView scrollView;

    @NonNull
    public final TrackedFlightView trackedFlightView;

    /**
     * The three warning banners come from ids warning_banner_check_in_NH,
     * warning_banner_inpagenav_NH and warning_banner_logged_out_NH.
     */
    @NonNull
    public final WarningBannerCheckInView warningBannerCheckIn;

    @NonNull
    public final WarningBannerInPageNavigationView warningBannerInPageNavigation;

    @NonNull
    public final WarningBannerLoggedOutView warningBannerLoggedOut;

    /**
     * Stores the given views as they are and performs no lookup or check, so any caller other than
     * bind must supply the same non-null views itself.
     */
    public LaunchFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View backgroundBlack,
            @NonNull View backgroundGradient, @NonNull View backgroundGradient2,
            @NonNull View backgroundGradientBottom, @NonNull CheckInButtonView checkInButton,
            @NonNull ConstraintLayout checkInButtonLayout, @NonNull LinearLayout commonModules,
            @NonNull DisruptionBannerView disruptionBannerJson,
            @NonNull DisruptionBannerHomeView disruptionWarningModule,
            @NonNull LinearLayout flightModules, @NonNull LinearLayout flightStatusContainer,
            @NonNull InPageNavigationView inPageNavigation, @NonNull LinearLayout loggedInSection,
            @NonNull LinearLayout loggedOutSection,
            @NonNull LowestPriceTopDestinationsView lowestPriceTopDestinations,
            @NonNull MarketingBannersModule marketingBannersModule,
            @NonNull NextFlightAncillariesView nextFlightAncillaries,
            @NonNull NextFlightBackgroundImageView nextFlightBackgroundImage,
            @NonNull NextFlightBackgroundImageView nextFlightBackgroundImageBlur,
            @NonNull NextFlightModuleHome nextFlightModule, @NonNull RelativeLayout rightPanel,
            @NonNull RecentSearchesHomeView recentSearchesHomeView,
            @NonNull RightToFlyHomeView rightToFlyBanner,
            @NonNull SalesHubBannerView salesHubBanner, @NonNull MyScrollView scrollView,
            @NonNull TrackedFlightView trackedFlightView,
            @NonNull WarningBannerCheckInView warningBannerCheckIn,
            @NonNull WarningBannerInPageNavigationView warningBannerInPageNavigation,
            @NonNull WarningBannerLoggedOutView warningBannerLoggedOut) {
        this.rootView = rootView;
        this.backgroundBlack = backgroundBlack;
        this.backgroundGradient = backgroundGradient;
        this.backgroundGradient2 = backgroundGradient2;
        this.backgroundGradientBottom = backgroundGradientBottom;
        this.checkInButton = checkInButton;
        this.checkInButtonLayout = checkInButtonLayout;
        this.commonModules = commonModules;
        this.disruptionBannerJson = disruptionBannerJson;
        this.disruptionWarningModule = disruptionWarningModule;
        this.flightModules = flightModules;
        this.flightStatusContainer = flightStatusContainer;
        this.inPageNavigation = inPageNavigation;
        this.loggedInSection = loggedInSection;
        this.loggedOutSection = loggedOutSection;
        this.lowestPriceTopDestinations = lowestPriceTopDestinations;
        this.marketingBannersModule = marketingBannersModule;
        this.nextFlightAncillaries = nextFlightAncillaries;
        this.nextFlightBackgroundImage = nextFlightBackgroundImage;
        this.nextFlightBackgroundImageBlur = nextFlightBackgroundImageBlur;
        this.nextFlightModule = nextFlightModule;
        this.rightPanel = rightPanel;
        this.recentSearchesHomeView = recentSearchesHomeView;
        this.rightToFlyBanner = rightToFlyBanner;
        this.salesHubBanner = salesHubBanner;
        this.scrollView = scrollView;
        this.trackedFlightView = trackedFlightView;
        this.warningBannerCheckIn = warningBannerCheckIn;
        this.warningBannerInPageNavigation = warningBannerInPageNavigation;
        this.warningBannerLoggedOut = warningBannerLoggedOut;
    }

    /**
     * Required by ViewBinding; returns the same object as rightPanel.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LaunchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against any
        // container and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LaunchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent set to false and adds the view afterwards, so the parent is
        // still used to build the root's layout parameters.
        View root = inflater.inflate(LayoutIds.launch_frag, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LaunchFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Each lookup either yields a view or breaks out of this labeled block, and only the path
        // that finds every view reaches the return. Lookups run in field order, so the error
        // reports only the first missing view.
        missingId: {
            id = ViewIds.backgroundBlack;
            // Returns null when no view under rootView carries the id, and that ends the block.
            View backgroundBlack = ViewBindings.findChildViewById(rootView, id);
            if (backgroundBlack == null) {
                break missingId;
            }

            id = ViewIds.backgroundGradient;
            View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
            if (backgroundGradient == null) {
                break missingId;
            }

            id = ViewIds.backgroundGradient2;
            View backgroundGradient2 = ViewBindings.findChildViewById(rootView, id);
            if (backgroundGradient2 == null) {
                break missingId;
            }

            id = ViewIds.backgroundGradientBottom;
            View backgroundGradientBottom = ViewBindings.findChildViewById(rootView, id);
            if (backgroundGradientBottom == null) {
                break missingId;
            }

            id = ViewIds.checkInButton;
            // The generic result is cast to CheckInButtonView on assignment, so a view of another
            // class under this id fails with a ClassCastException instead of the missing-view
            // error.
            CheckInButtonView checkInButton = ViewBindings.findChildViewById(rootView, id);
            if (checkInButton == null) {
                break missingId;
            }

            id = ViewIds.checkInButtonLayout;
            ConstraintLayout checkInButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkInButtonLayout == null) {
                break missingId;
            }

            id = ViewIds.commonModules;
            LinearLayout commonModules = ViewBindings.findChildViewById(rootView, id);
            if (commonModules == null) {
                break missingId;
            }

            id = ViewIds.disruption_banner_module_json;
            DisruptionBannerView disruptionBannerJson = ViewBindings.findChildViewById(rootView, id);
            if (disruptionBannerJson == null) {
                break missingId;
            }

            id = ViewIds.disruptionWarningModuleNH;
            DisruptionBannerHomeView disruptionWarningModule = ViewBindings.findChildViewById(rootView, id);
            if (disruptionWarningModule == null) {
                break missingId;
            }

            id = ViewIds.flightModules;
            LinearLayout flightModules = ViewBindings.findChildViewById(rootView, id);
            if (flightModules == null) {
                break missingId;
            }

            id = ViewIds.flight_status_container;
            LinearLayout flightStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (flightStatusContainer == null) {
                break missingId;
            }

            id = ViewIds.inPageNavigationNH;
            InPageNavigationView inPageNavigation = ViewBindings.findChildViewById(rootView, id);
            if (inPageNavigation == null) {
                break missingId;
            }

            id = R.id.loggedInSection;
            LinearLayout loggedInSection = ViewBindings.findChildViewById(rootView, id);
            if (loggedInSection == null) {
                break missingId;
            }

            id = R.id.loggedOutSection;
            LinearLayout loggedOutSection = ViewBindings.findChildViewById(rootView, id);
            if (loggedOutSection == null) {
                break missingId;
            }

            id = ViewIds.lowestPriceTopDestinationsView;
            LowestPriceTopDestinationsView lowestPriceTopDestinations = ViewBindings.findChildViewById(rootView, id);
            if (lowestPriceTopDestinations == null) {
                break missingId;
            }

            id = ViewIds.marketingBannersModule;
            MarketingBannersModule marketingBannersModule = ViewBindings.findChildViewById(rootView, id);
            if (marketingBannersModule == null) {
                break missingId;
            }

            id = ViewIds.nextFlightAncillariesModuleNH;
            NextFlightAncillariesView nextFlightAncillaries = ViewBindings.findChildViewById(rootView, id);
            if (nextFlightAncillaries == null) {
                break missingId;
            }

            id = ViewIds.nextFlightBackgroundImage;
            NextFlightBackgroundImageView nextFlightBackgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (nextFlightBackgroundImage == null) {
                break missingId;
            }

            id = ViewIds.nextFlightBackgroundImageBlur;
            // Same class as the previous lookup; the two differ only by id.
            NextFlightBackgroundImageView nextFlightBackgroundImageBlur = ViewBindings.findChildViewById(rootView, id);
            if (nextFlightBackgroundImageBlur == null) {
                break missingId;
            }

            id = ViewIds.nextFlightModule;
            NextFlightModuleHome nextFlightModule = ViewBindings.findChildViewById(rootView, id);
            if (nextFlightModule == null) {
                break missingId;
            }

            // No lookup and no null check: the root is reused, so this step never triggers the
            // missing-view error, and a root that is not a RelativeLayout fails here with a
            // ClassCastException.
            RelativeLayout rightPanel = (RelativeLayout) rootView;

            id = ViewIds.recentSearchesHomeView;
            RecentSearchesHomeView recentSearchesHomeView = ViewBindings.findChildViewById(rootView, id);
            if (recentSearchesHomeView == null) {
                break missingId;
            }

            id = ViewIds.rightToFlyBannerNH;
            RightToFlyHomeView rightToFlyBanner = ViewBindings.findChildViewById(rootView, id);
            if (rightToFlyBanner == null) {
                break missingId;
            }

            id = ViewIds.salesHubBannerView;
            SalesHubBannerView salesHubBanner = ViewBindings.findChildViewById(rootView, id);
            if (salesHubBanner == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.trackedFlightView;
            TrackedFlightView trackedFlightView = ViewBindings.findChildViewById(rootView, id);
            if (trackedFlightView == null) {
                break missingId;
            }

            id = ViewIds.warning_banner_check_in_NH;
            WarningBannerCheckInView warningBannerCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (warningBannerCheckIn == null) {
                break missingId;
            }

            id = ViewIds.warning_banner_inpagenav_NH;
            WarningBannerInPageNavigationView warningBannerInPageNavigation = ViewBindings.findChildViewById(rootView, id);
            if (warningBannerInPageNavigation == null) {
                break missingId;
            }

            id = ViewIds.warning_banner_logged_out_NH;
            WarningBannerLoggedOutView warningBannerLoggedOut = ViewBindings.findChildViewById(rootView, id);
            if (warningBannerLoggedOut == null) {
                break missingId;
            }

            // Thirty arguments in the constructor's order. Several share a type, so swapping two
            // same-typed arguments would still compile.
            return new LaunchFragmentBinding((RelativeLayout) rootView, backgroundBlack, backgroundGradient, backgroundGradient2, backgroundGradientBottom, checkInButton, checkInButtonLayout, commonModules, disruptionBannerJson, disruptionWarningModule, flightModules, flightStatusContainer, inPageNavigation, loggedInSection, loggedOutSection, lowestPriceTopDestinations, marketingBannersModule, nextFlightAncillaries, nextFlightBackgroundImage, nextFlightBackgroundImageBlur, nextFlightModule, rightPanel, recentSearchesHomeView, rightToFlyBanner, salesHubBanner, scrollView, trackedFlightView, warningBannerCheckIn, warningBannerInPageNavigation, warningBannerLoggedOut);
        }
        // Reached only after a break. id still holds the failed lookup's id, which getResourceName
        // turns into a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that name, never as a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
