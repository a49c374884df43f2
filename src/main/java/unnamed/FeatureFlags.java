/*
 * Wraps one BookingPreferences and implements that interface by forwarding to it, then layers
 * feature-named flags on top. The named flags read one of four sources: the wrapped preferences
 * (often through a query whose name differs from the flag), the app switches repository, one bit
 * of the Android switches' homepage mask, or the injected remote config under a fixed key. The
 * static helpers instead read FirebaseRemoteConfig.getInstance() directly, so they work without an
 * instance but ignore the injected remoteConfig. Nothing is cached here, so each call reads its
 * source again.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.List;

/**
 * The app's switches as screens read them: each BookingPreferences query hands on to the switches
 * repository; the flags named for a feature read the switch store or remote config value that
 * RemoteConfigRepository syncs (by the remote key of the flag's own name where no store keeps it).
 */
public final class FeatureFlags implements BookingPreferences {

    /** A feature that is switched on or off as a whole. */
    public interface Switch {
        /**
         * The Switch objects returned below query their source each time isEnabled is called, not
         * when the Switch is created.
         */
        boolean isEnabled();
    }

    /**
     * Target of every BookingPreferences override and of the feature flags that map onto a
     * preferences query.
     */
    private final BookingPreferences preferences;
    /**
     * Source of the flags built on app-level switches, such as recent searches, vouchers, quick
     * check-in and multi-passenger boarding passes.
     */
    private final AppSwitchesRepository appSwitches;
    /**
     * Used only for the homepage bitmask that getHomepageFlags reads.
     */
    private final AndroidSwitchesRepository androidSwitches;
    /**
     * Read by the instance flags; the static helpers use FirebaseRemoteConfig.getInstance()
     * instead.
     */
    private final FirebaseRemoteConfig remoteConfig;

    public FeatureFlags(BookingPreferences preferences, AppSwitchesRepository appSwitches,
            AndroidSwitchesRepository androidSwitches, FirebaseRemoteConfig remoteConfig) {
        this.preferences = preferences;
        this.appSwitches = appSwitches;
        this.androidSwitches = androidSwitches;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Constant true with no stored or remote value behind it; isAlwaysEnabled behaves the same
     * way.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isAlwaysEnabled() {
        return true;
    }

    /** Whether requests are guarded by APIGuard (the remote config value ShapeEnabled). */
    public static boolean isShapeEnabled() {
        // Reads the process-wide Firebase instance rather than the injected one, and gets false
        // when the key has neither a fetched value nor a default.
        return FirebaseRemoteConfig.getInstance().getBoolean("ShapeEnabled");
    }

    /** The remote config switch of this name (the older screens' call). */
    public static boolean getBoolean(String key) {
        // Any key is accepted; as in isShapeEnabled, a key with no value or default gives false.
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    /** The guarded services of the remote config value ShapeServices (comma-separated), or none. */
    public static List<String> getShapeServices() {
        // Whitespace around each comma is dropped and trailing empty entries vanish: " a , b ,c "
        // becomes [a, b, c], "a,b," becomes [a, b], and ",a" becomes ["", a]. A blank value gives
        // null rather than an empty list, so callers must check for null, and the list returned is
        // fixed-size.
        String services = FirebaseRemoteConfig.getInstance().getString("ShapeServices").trim();
        return services.isEmpty() ? null : Arrays.asList(services.split("\\s*,\\s*"));
    }

    /**
     * From here to setForceLogoutEnabled, each override passes its call and argument unchanged to
     * preferences and returns its result.
     */
    @Override public boolean isBaggageIncluded() { return preferences.isBaggageIncluded(); }
    @Override public boolean isSeatSelectable() { return preferences.isSeatSelectable(); }
    @Override public boolean isInsuranceOffered() { return preferences.isInsuranceOffered(); }
    @Override public boolean isMealAvailable() { return preferences.isMealAvailable(); }
    @Override public boolean isPromoApplied() { return preferences.isPromoApplied(); }
    @Override public void setPromoApplied(boolean promoApplied) { preferences.setPromoApplied(promoApplied); }
    @Override public boolean isMealSelected() { return preferences.isMealSelected(); }
    @Override public boolean isLoungeAccess() { return preferences.isLoungeAccess(); }
    @Override public boolean isPriorityBoarding() { return preferences.isPriorityBoarding(); }
    @Override public boolean isExtraLegroom() { return preferences.isExtraLegroom(); }
    @Override public boolean isTravelInsuranceRequired() { return preferences.isTravelInsuranceRequired(); }
    @Override public boolean isRefundable() { return preferences.isRefundable(); }
    @Override public boolean isChangeable() { return preferences.isChangeable(); }
    @Override public boolean isCheckInRequired() { return preferences.isCheckInRequired(); }
    @Override public boolean isSmsNotificationEnabled() { return preferences.isSmsNotificationEnabled(); }
    @Override public void setSmsNotificationEnabled(boolean enabled) { preferences.setSmsNotificationEnabled(enabled); }
    @Override public boolean isEmailNotificationEnabled() { return preferences.isEmailNotificationEnabled(); }
    @Override public void setEmailNotificationEnabled(boolean enabled) { preferences.setEmailNotificationEnabled(enabled); }
    @Override public boolean isMarketingOptedIn() { return preferences.isMarketingOptedIn(); }
    @Override public void setMarketingOptedIn(boolean optedIn) { preferences.setMarketingOptedIn(optedIn); }
    @Override public boolean isNewsletterSubscribed() { return preferences.isNewsletterSubscribed(); }
    @Override public void setNewsletterSubscribed(boolean subscribed) { preferences.setNewsletterSubscribed(subscribed); }
    @Override public boolean isDirectDebitEnabled() { return preferences.isDirectDebitEnabled(); }
    @Override public void setDirectDebitEnabled(boolean enabled) { preferences.setDirectDebitEnabled(enabled); }
    @Override public boolean isCardSaved() { return preferences.isCardSaved(); }
    @Override public void setCardSaved(boolean cardSaved) { preferences.setCardSaved(cardSaved); }
    @Override public boolean isPaymentPending() { return preferences.isPaymentPending(); }
    @Override public boolean isPaymentComplete() { return preferences.isPaymentComplete(); }
    @Override public boolean isDiscountApplied() { return preferences.isDiscountApplied(); }
    @Override public boolean isVoucherApplied() { return preferences.isVoucherApplied(); }
    @Override public boolean isFlightDisrupted() { return preferences.isFlightDisrupted(); }
    @Override public boolean isAgeVerified() { return preferences.isAgeVerified(); }
    @Override public void setAgeVerified(boolean verified) { preferences.setAgeVerified(verified); }
    @Override public boolean isIdentityVerified() { return preferences.isIdentityVerified(); }
    @Override public void setIdentityVerified(boolean verified) { preferences.setIdentityVerified(verified); }
    @Override public boolean isPassportRequired() { return preferences.isPassportRequired(); }
    @Override public boolean isVisaRequired() { return preferences.isVisaRequired(); }
    @Override public boolean isAccountLocked() { return preferences.isAccountLocked(); }
    @Override public ToggleState seatMap() { return preferences.seatMap(); }
    @Override public void setSeatMap(ToggleState seatMap) { preferences.setSeatMap(seatMap); }
    @Override public boolean isBookingConfirmed() { return preferences.isBookingConfirmed(); }
    @Override public boolean isDocumentsReady() { return preferences.isDocumentsReady(); }
    @Override public boolean isCheckInOpen() { return preferences.isCheckInOpen(); }
    @Override public boolean isCheckInComplete() { return preferences.isCheckInComplete(); }
    @Override public boolean isGroupBooking() { return preferences.isGroupBooking(); }
    @Override public void setGroupBooking(boolean groupBooking) { preferences.setGroupBooking(groupBooking); }
    @Override public AccountTier getLayoutMode() { return preferences.getLayoutMode(); }
    @Override public int getPassengerCount() { return preferences.getPassengerCount(); }
    @Override public int getRetryCount() { return preferences.getRetryCount(); }
    @Override public boolean isTravelAdvisoryShown() { return preferences.isTravelAdvisoryShown(); }
    @Override public void setTravelAdvisoryShown(boolean shown) { preferences.setTravelAdvisoryShown(shown); }
    @Override public BlockingMode getPaymentProvider() { return preferences.getPaymentProvider(); }
    @Override public boolean isOfflineMode() { return preferences.isOfflineMode(); }
    @Override public void setOfflineMode(boolean offlineMode) { preferences.setOfflineMode(offlineMode); }
    @Override public boolean isPendingReset() { return preferences.isPendingReset(); }
    @Override public void setPendingReset(boolean pendingReset) { preferences.setPendingReset(pendingReset); }
    @Override public boolean isLastStep() { return preferences.isLastStep(); }
    @Override public boolean isFirstStep() { return preferences.isFirstStep(); }
    @Override public boolean isNativeSellingEnabled() { return preferences.isNativeSellingEnabled(); }
    @Override public boolean isNewCheckInEndpointEnabled() { return preferences.isNewCheckInEndpointEnabled(); }
    @Override public boolean isFlightHubEnabled() { return preferences.isFlightHubEnabled(); }
    @Override public boolean isLoginUnavailable() { return preferences.isLoginUnavailable(); }
    @Override public boolean isDisruptionCheckEnabled() { return preferences.isDisruptionCheckEnabled(); }
    @Override public boolean isAppRatingEnabled() { return preferences.isAppRatingEnabled(); }
    @Override public boolean isPouUpgradesEnabled() { return preferences.isPouUpgradesEnabled(); }
    @Override public boolean isColouredBoardingPassEnabled() { return preferences.isColouredBoardingPassEnabled(); }
    @Override public boolean isCashAndAviosEnabled() { return preferences.isCashAndAviosEnabled(); }
    @Override public boolean isLegalRestrictedRoutesEnabled() { return preferences.isLegalRestrictedRoutesEnabled(); }
    @Override public boolean isEncryptUrlEnabled() { return preferences.isEncryptUrlEnabled(); }
    @Override public boolean isSaleBannerEnabled() { return preferences.isSaleBannerEnabled(); }
    @Override public boolean isWarningBannersEnabled() { return preferences.isWarningBannersEnabled(); }
    @Override public boolean isExecLoginEnabled() { return preferences.isExecLoginEnabled(); }
    @Override public boolean isRtfPushNotificationsEnabled() { return preferences.isRtfPushNotificationsEnabled(); }
    @Override public boolean isBaggagePushNotificationsEnabled() { return preferences.isBaggagePushNotificationsEnabled(); }
    @Override public WebLoginSwitches getWebLoginSwitches() { return preferences.getWebLoginSwitches(); }
    @Override public void setUniversalLoginEnabled(boolean enabled) { preferences.setUniversalLoginEnabled(enabled); }
    @Override public void setLocalSalesPageEnabled(boolean enabled) { preferences.setLocalSalesPageEnabled(enabled); }
    @Override public void setLowestPriceEnabled(boolean enabled) { preferences.setLowestPriceEnabled(enabled); }
    @Override public void setNewEcLoginEnabled(boolean enabled) { preferences.setNewEcLoginEnabled(enabled); }
    @Override public void setAccountDeletionEnabled(boolean enabled) { preferences.setAccountDeletionEnabled(enabled); }
    @Override public void setBaggageNotificationsEnabled(boolean enabled) { preferences.setBaggageNotificationsEnabled(enabled); }
    @Override public void setPnrNotificationEnabled(boolean enabled) { preferences.setPnrNotificationEnabled(enabled); }
    @Override public void setNewGroupForBafadEnabled(boolean enabled) { preferences.setNewGroupForBafadEnabled(enabled); }
    @Override public void setBagReceiptEnabled(boolean enabled) { preferences.setBagReceiptEnabled(enabled); }
    @Override public void setPushNotificationsEnabled(boolean enabled) { preferences.setPushNotificationsEnabled(enabled); }
    @Override public void setForceLogoutEnabled(boolean enabled) { preferences.setForceLogoutEnabled(enabled); }

    // Flags that screens name for their feature. Where another generation of the same screen reads
    // a BookingPreferences query at the same place, the flag hands on to that query.
    public boolean isRecentSearchesEnabled() { return appSwitches.isRssEnabled(); }
    /**
     * Same value as warningBanner().isEnabled(), but read once at this call rather than each time
     * a Switch is asked.
     */
    public boolean isWarningBannerEnabled() { return appSwitches.isWarningBannersEnabled(); }
    public Switch warningBanner() { return appSwitches::isWarningBannersEnabled; }
    /**
     * Reads the wrapped newsletter value, so setNewsletterSubscribed also changes this flag.
     */
    public boolean isNativeSalesHubEnabled() { return preferences.isNewsletterSubscribed(); }
    /**
     * Reads the wrapped meal-selected value, so whatever sets that query also turns this flag on
     * or off.
     */
    public boolean isSalesHubEnabled() { return preferences.isMealSelected(); }
    /**
     * This flag and isLowestPriceTopDestinationsEnabled both read isExtraLegroom, so they can
     * never differ.
     */
    public boolean isLowestPricePerMonthEnabled() { return preferences.isExtraLegroom(); }
    public boolean isLowestPriceTopDestinationsEnabled() { return preferences.isExtraLegroom(); }
    /**
     * The current and legacy push flags read different preferences queries, so each can be on or
     * off independently of the other.
     */
    public boolean isPushFeatureEnabled() { return preferences.isBookingConfirmed(); }
    public boolean isPushFeatureLegacyEnabled() { return preferences.isTravelInsuranceRequired(); }
    /**
     * The hour count is whatever int getPassengerCount returns, passed through with no range
     * check, so zero or a negative value reaches the caller as is.
     */
    public int checkInWindowHours() { return preferences.getPassengerCount(); }
    /**
     * Each of the next four flags is a plain read of one preferences query, so the stored value
     * behind that query decides the feature.
     */
    public boolean isRightToFlyEnabled() { return preferences.isLastStep(); }
    public boolean isTranslationEnabled() { return preferences.isDirectDebitEnabled(); }
    public boolean isSeatUpgradeEnabled() { return preferences.isVoucherApplied(); }
    public boolean isDeleteAccountEnabled() { return preferences.isPassportRequired(); }
    /**
     * Returns the AccountTier from getLayoutMode, not a card object.
     */
    public AccountTier getSavedPaymentCard() { return preferences.getLayoutMode(); }
    /**
     * These three read differently named app switches: evouchers, quick check-in and app rating.
     */
    public boolean isVoucherEnabled() { return appSwitches.isEvouchersEnabled(); }
    public boolean isNativeCheckInEnabled() { return appSwitches.isQuickCheckinEnabled(); }
    public boolean isReviewPromptEnabled() { return appSwitches.isAppRatingEnabled(); }
    /**
     * Reads the injected remoteConfig, not the static instance; isLegalRestrictionsEnabled returns
     * this same value.
     */
    public boolean isRouteRestrictionsEnabled() { return remoteConfig.getBoolean("LegalRouteRestrictionsEnabled"); }
    /** The legal route restriction check, under the name the boarding pass screen reads it by. */
    public boolean isLegalRestrictionsEnabled() { return isRouteRestrictionsEnabled(); }
    /**
     * Each remote flag from here on reads the injected remoteConfig under a fixed key at call
     * time, so a newly activated config shows on the next call.
     */
    public boolean isNewBoardingPassFlowEnabled() { return remoteConfig.getBoolean("NewBoardingPass"); }
    public boolean isBoardingPassPdfEnabled() { return remoteConfig.getBoolean("BoardingPassPdfEnabled"); }
    public boolean isNextSegmentPromptEnabled() { return remoteConfig.getBoolean("NextSegmentPromptEnabled"); }
    /** Whether a flight's boarding passes are shown for every passenger, not only the selected one. */
    public boolean isMultiPaxBoardingPassEnabled() { return appSwitches.isMultipaxBpEnabled(); }
    /**
     * Only bit 2 (value 4) of the mask is used: a mask of 5 (binary 101) gives true, and 3 (binary
     * 011) gives false. A new HomepageFlags is built on every call.
     */
    public HomepageFlags getHomepageFlags() { return new HomepageFlags((androidSwitches.getHomepageFlags() & (1 << 2)) != 0); }
    /**
     * The long is narrowed to int, so values beyond the int range wrap; 48 stays 48, and a key
     * with no value gives 0.
     */
    public int getRightToFlyIdCheckThresholdHours() { return (int) remoteConfig.getLong("RightToFlyIdCheckThresholdHours"); }
    public boolean isTermsAndConditionsEnabled() { return remoteConfig.getBoolean("TermsAndConditionsEnabled"); }
    public boolean isBaggageUpdatesEnabled() { return remoteConfig.getBoolean("BaggageUpdatesEnabled"); }
    public boolean isFeatureEnabled() { return remoteConfig.getBoolean("FeatureEnabled"); }
    public boolean isNewPaymentEnabled() { return remoteConfig.getBoolean("NewPaymentEnabled"); }
    public boolean isJourneyUpdatesAvailable() { return remoteConfig.getBoolean("JourneyUpdatesAvailable"); }
    public boolean isDisruptionMessagingEnabled() { return remoteConfig.getBoolean("DisruptionMessagingEnabled"); }
    public boolean isBookingRefreshEnabled() { return remoteConfig.getBoolean("BookingRefreshEnabled"); }
    /**
     * Returns a lambda, so the remote value is read when isEnabled is called, not when this method
     * runs.
     */
    public Switch nextFlightBackground() { return () -> remoteConfig.getBoolean("NextFlightBackground"); }
}
