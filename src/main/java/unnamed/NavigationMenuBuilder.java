/*
 * Decides which entries the navigation menu shows, in what order, and which screen each opens. The
 * choices are driven by two AtlasUtils account feature checks (W and V), a marketing opt-in flag
 * and the account's vanilla status. buildNavigationItems assembles a new ordered list on every
 * call, and createLoginIntent uses the same W-before-V priority to choose the login screen. The
 * selected menu entry is kept in one process-wide static field that callers read and write through
 * its getter and setter. Booking preferences come from a provider resolved once, on first use,
 * through the nested ComponentHolder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.activity.about.AboutActivity;
import com.ba.mobile.activity.account.MyAccountActivity;
import com.ba.mobile.activity.book.PlanTripActivity;
import com.ba.mobile.activity.book.lowestprice.LowestPricePerYearActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightsLandingActivity;
import com.ba.mobile.activity.bookings.MyBookingsActivity;
import com.ba.mobile.activity.feedback.FeedbackActivity;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.activity.login.Auth0LoginActivity;
import com.ba.mobile.activity.login.LoginSingleBookingActivity;
import com.ba.mobile.activity.rtad.RtadListActivity;
import com.ba.mobile.activity.rtad.RtadSearchActivity;
import com.ba.mobile.activity.settings.ui.SettingsActivity;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.boardingpasses.ui.AllBoardingPassesActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.recentsearches.ui.RecentSearchesListActivity;
import com.ba.mobile.splash.SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the {@link NavigationItem} list of the navigation menu and keeps track of the selected item.
 */

public class NavigationMenuBuilder {

    /**
     * Entry-point interface passed to EntryPointProvider.get. Its getComponent supplies the
     * BookingPreferences whose isMarketingOptedIn gates the recent-searches entry.
     */
    public interface ComponentProvider {
        BookingPreferences getComponent();
    }

    /**
     * Process-wide selection that stays NONE until something sets it. Being public and static, it
     * can also be assigned directly, bypassing setCurrentNavigationItem.
     */
    public static NavigationItemEnum currentNavigationItem = NavigationItemEnum.NONE;

    public static class ComponentHolder {
        /**
         * Initialised when ComponentHolder is first touched, not when NavigationMenuBuilder loads,
         * so the application instance must exist by then. If this initialiser throws, the holder
         * class stays unusable for the rest of the process.
         */
        public static final ComponentProvider provider = EntryPointProvider.get(BritishAirwaysApplication.getInstance().getApplicationContext(), ComponentProvider.class);

        public static ComponentProvider getComponent() {
            return provider;
        }
    }

    /**
     * Returns the shared selection as last set by any caller.
     */
    public static NavigationItemEnum getCurrentNavigationItem() {
        return currentNavigationItem;
    }

    /**
     * Chooses the login screen by priority: Auth0LoginActivity if W is usable, else
     * LoginSingleBookingActivity if V is, else SplashActivity. When both are true, W wins.
     */
    public static Intent createLoginIntent(Context context) {
        Class<?> activityClass = SplashActivity.class;
        if (AtlasUtils.canUseAccountFeatureW()) {
            activityClass = Auth0LoginActivity.class;
        } else if (AtlasUtils.canUseAccountFeatureV()) {
            activityClass = LoginSingleBookingActivity.class;
        }


        Intent result = new Intent(context, activityClass);
        // CLEAR_TASK only takes effect together with NEW_TASK. The pair starts the chosen screen
        // as the root of a fresh task, so Back cannot return to screens opened before it.
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return result;
    }

    /**
     * Builds the list from scratch on each call, and the AtlasUtils checks are re-run at each test
     * rather than cached. Worked counts: with W there are 16 entries plus up to two more (recent
     * searches, reward flights); with only V there are 16; with neither there are 15. The lambda
     * adds straight into the captured list, so the returned list holds whatever the lambda added.
     */
    public static List<NavigationItem> buildNavigationItems() {
        List<NavigationItem> items = new ArrayList<>();
        SafeExecutor.runSafely(() -> {

            // The heading comes first. With W it opens MyAccountActivity; otherwise it is a title
            // bar that opens MyBookingsActivity only when V holds, and has no target at all when
            // neither holds.
            NavigationItem heading;
            if (AtlasUtils.canUseAccountFeatureW()) {
                NavigationItemEnum myAccountHeading = NavigationItemEnum.MY_ACCOUNT_TITLE_BAR;
                heading = new NavigationItem(myAccountHeading.id, myAccountHeading.labelResource);
                heading.setTargetActivity(MyAccountActivity.class);
                items.add(heading);
            } else {
                NavigationItemEnum titleBar = NavigationItemEnum.TITLE_BAR;
                heading = new NavigationItem(titleBar.id, titleBar.labelResource);

                if (AtlasUtils.canUseAccountFeatureV()) {
                    heading.setTargetActivity(MyBookingsActivity.class);
                }
                items.add(heading);
            }
            // Signed-out case, with neither feature usable: login, find-booking and home entries
            // follow the heading. With either feature, home alone takes this slot and uses the
            // five-argument constructor with true.
            if (!AtlasUtils.canUseAccountFeatureW() && !AtlasUtils.canUseAccountFeatureV()) {
                NavigationItemEnum login = NavigationItemEnum.LOGIN;
                NavigationItem item = new NavigationItem(login.id, login.labelResource,
                        login.iconResource, login.iconCurrentResource, true);
                item.setTargetActivity(Auth0LoginActivity.class);
                items.add(item);

                NavigationItemEnum singleBooking = NavigationItemEnum.FIND_BOOKING;
                item = new NavigationItem(singleBooking.id, singleBooking.labelResource,
                        singleBooking.iconResource, singleBooking.iconCurrentResource);
                item.setTargetActivity(LoginSingleBookingActivity.class);
                items.add(item);

                NavigationItemEnum home = NavigationItemEnum.HOME;
                item = new NavigationItem(home.id, home.labelResource,
                        home.iconResource, home.iconCurrentResource);
                item.setTargetActivity(LaunchActivity.class);
                items.add(item);
            } else {
                NavigationItemEnum home = NavigationItemEnum.HOME;
                NavigationItem item = new NavigationItem(home.id, home.labelResource,
                        home.iconResource, home.iconCurrentResource, true);
                item.setTargetActivity(LaunchActivity.class);
                items.add(item);
            }
            // Only W adds My Account. The two blocks after it add bookings and boarding passes
            // when either feature holds, so V users get those without My Account.
            if (AtlasUtils.canUseAccountFeatureW()) {
                NavigationItemEnum myAccount = NavigationItemEnum.MY_ACCOUNT;
                NavigationItem item = new NavigationItem(myAccount.id, myAccount.labelResource,
                        myAccount.iconResource, myAccount.iconCurrentResource);
                item.setTargetActivity(MyAccountActivity.class);
                items.add(item);
            }

            if (AtlasUtils.canUseAccountFeatureW() || AtlasUtils.canUseAccountFeatureV()) {
                NavigationItemEnum myBookings = NavigationItemEnum.MY_BOOKINGS;
                NavigationItem item = new NavigationItem(myBookings.id, myBookings.labelResource,
                        myBookings.iconResource, myBookings.iconCurrentResource);
                item.setTargetActivity(MyBookingsActivity.class);
                items.add(item);
            }

            if (AtlasUtils.canUseAccountFeatureW() || AtlasUtils.canUseAccountFeatureV()) {
                NavigationItemEnum allBp = NavigationItemEnum.MY_BOARDING_PASSES;
                NavigationItem item = new NavigationItem(allBp.id, allBp.labelResource,
                        allBp.iconResource, allBp.iconCurrentResource);
                item.setTargetActivity(AllBoardingPassesActivity.class);
                items.add(item);
            }

            // Plan trip and lowest price are added in every case; only the optional entries around
            // them depend on account state.
            NavigationItemEnum planTrip = NavigationItemEnum.PLAN_TRIP;
            NavigationItem item = new NavigationItem(planTrip.id, planTrip.labelResource,
                    planTrip.iconResource, planTrip.iconCurrentResource, true);
            item.setTargetActivity(PlanTripActivity.class);
            items.add(item);

            // The short-circuit order matters here. ComponentHolder, and with it the one-time
            // provider lookup, is touched only when W holds; the BookingPreferences opt-in then
            // decides whether recent searches appear.
            if (AtlasUtils.canUseAccountFeatureW() && (ComponentHolder.getComponent().getComponent().isMarketingOptedIn())) {
                NavigationItemEnum recentSearch = NavigationItemEnum.RECENT_SEARCHES;
                item = new NavigationItem(recentSearch.id, recentSearch.labelResource,
                        recentSearch.iconResource, recentSearch.iconCurrentResource);
                item.setTargetActivity(RecentSearchesListActivity.class);
                items.add(item);
            }

            NavigationItemEnum lowestPrice = NavigationItemEnum.LOWEST_PRICE;
            item = new NavigationItem(lowestPrice.id, lowestPrice.labelResource,
                    lowestPrice.iconResource, lowestPrice.iconCurrentResource);
            item.setTargetActivity(LowestPricePerYearActivity.class);
            items.add(item);

            // Reward flights need W and an account that AccountManager does not report as vanilla.
            if (AtlasUtils.canUseAccountFeatureW() && !AccountManager.getInstance().isVanilla()) {
                NavigationItemEnum rewardFlights = NavigationItemEnum.REWARD_FLIGHTS;
                item = new NavigationItem(rewardFlights.id, rewardFlights.labelResource,
                        rewardFlights.iconResource, rewardFlights.iconCurrentResource);
                item.setTargetActivity(RewardFlightsLandingActivity.class);
                items.add(item);
            }

            NavigationItemEnum rtadSearch = NavigationItemEnum.RTAD_SEARCH;
            item = new NavigationItem(rtadSearch.id, rtadSearch.labelResource,
                    rtadSearch.iconResource, rtadSearch.iconCurrentResource, true);
            item.setTargetActivity(RtadSearchActivity.class);
            items.add(item);

            NavigationItemEnum rtadList = NavigationItemEnum.TRACKED_FLIGHTS;
            item = new NavigationItem(rtadList.id, rtadList.labelResource,
                    rtadList.iconResource, rtadList.iconCurrentResource);

            // Tracked flights open the same RTAD list activity, with the TRACKED_FLIGHTS extra set
            // to true and passed as an argument map through setTarget.
            HashMap<String, Object> trackedFlightsArg = new HashMap<>();
            trackedFlightsArg.put(IntentExtraEnum.TRACKED_FLIGHTS.key, true);
            item.setTarget(RtadListActivity.class, trackedFlightsArg);

            items.add(item);

            NavigationItemEnum mobileBaDotCom = NavigationItemEnum.MOBILE_BA_COM;
            item = new NavigationItem(mobileBaDotCom.id, mobileBaDotCom.labelResource,
                    mobileBaDotCom.iconResource, mobileBaDotCom.iconCurrentResource, true);

            // The web entries (this one, help centre and contact) all open MobileWebActivity. They
            // differ only in the WebPageType id and their own navigation enum id, both put under
            // fixed IntentExtraEnum keys.
            HashMap<String, Object> mobileBaDotComArgs = new HashMap<>();
            mobileBaDotComArgs.put(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.MOBILE_BA_COM.getId());
            mobileBaDotComArgs.put(IntentExtraEnum.NAVIGATION_ENUM_ID.key, mobileBaDotCom.id);
            item.setTarget(MobileWebActivity.class, mobileBaDotComArgs);
            items.add(item);

            NavigationItemEnum createAccount = NavigationItemEnum.CREATE_ACCOUNT;
            item = new NavigationItem(createAccount.id, createAccount.labelResource,
                    createAccount.iconResource, createAccount.iconCurrentResource, true);

            // The register-URL intent is built with the application context on every call, even
            // when W then keeps the item out of the list.
            Intent intent = LaunchIntentFactory.getInstance().createIntent(new ActionDestination.UrlDestination(UrlEnum.REGISTER.getUrl()), BritishAirwaysApplication.getInstance().getApplicationContext());

            item.setIntent(intent);
            // Create account is offered only while W is unusable, which includes the V-only case.
            if (!AtlasUtils.canUseAccountFeatureW()) {
                items.add(item);
            }

            NavigationItemEnum sendFeedback = NavigationItemEnum.SEND_FEEDBACK;
            item = new NavigationItem(sendFeedback.id, sendFeedback.labelResource,
                    sendFeedback.iconResource, sendFeedback.iconCurrentResource);
            item.setTargetActivity(FeedbackActivity.class);
            items.add(item);

            NavigationItemEnum helpCentre = NavigationItemEnum.HELP_CENTRE;
            item = new NavigationItem(helpCentre.id, helpCentre.labelResource,
                    helpCentre.iconResource, helpCentre.iconCurrentResource);

            HashMap<String, Object> helpCentreArgs = new HashMap<>();
            helpCentreArgs.put(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.HELP_CENTRE.getId());
            helpCentreArgs.put(IntentExtraEnum.NAVIGATION_ENUM_ID.key, helpCentre.id);

            item.setTarget(MobileWebActivity.class, helpCentreArgs);

            items.add(item);


            NavigationItemEnum about = NavigationItemEnum.ABOUT;
            item = new NavigationItem(about.id, about.labelResource,
                    about.iconResource, about.iconCurrentResource);
            item.setTargetActivity(AboutActivity.class);
            items.add(item);

            NavigationItemEnum contactUs = NavigationItemEnum.CONTACT;
            item = new NavigationItem(contactUs.id, contactUs.labelResource,
                    contactUs.iconResource, contactUs.iconCurrentResource);

            //Assign web page enum contact
            HashMap<String, Object> arguments = new HashMap<>();
            arguments.put(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.CONTACT.getId());
            arguments.put(IntentExtraEnum.NAVIGATION_ENUM_ID.key, contactUs.id);
            item.setTarget(MobileWebActivity.class, arguments);

            items.add(item);

            NavigationItemEnum settings = NavigationItemEnum.SETTINGS;
            item = new NavigationItem(settings.id, settings.labelResource,
                    settings.iconResource, settings.iconCurrentResource);
            item.setTargetActivity(SettingsActivity.class);
            items.add(item);

            // Logout closes the list whenever either feature holds and, like home, targets
            // LaunchActivity.
            if (AtlasUtils.canUseAccountFeatureW() || AtlasUtils.canUseAccountFeatureV()) {
                NavigationItemEnum logout = NavigationItemEnum.LOGOUT;
                item = new NavigationItem(logout.id, logout.labelResource,
                        logout.iconResource, logout.iconCurrentResource, true);
                item.setTargetActivity(LaunchActivity.class);
                items.add(item);
            }
        });
        return items;
    }

    /**
     * Replaces the shared selection for every caller; nothing checks that the value is among the
     * entries last built.
     */
    public static void setCurrentNavigationItem(NavigationItemEnum currentNavigationItem) {
        NavigationMenuBuilder.currentNavigationItem = currentNavigationItem;
    }
}
