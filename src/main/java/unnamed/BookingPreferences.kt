/*
 * Declares a contract for reading a booking's state flags, counts and modes and for reading and
 * overriding app feature switches; nothing here has a body, so every result depends on the
 * implementing class. Most members are Boolean queries, and some have a setter of matching name,
 * such as isPromoApplied with setPromoApplied. The interface imposes no order of calls.
 */
package unnamed

interface BookingPreferences {
    fun isBaggageIncluded(): Boolean
    fun isSeatSelectable(): Boolean
    fun isInsuranceOffered(): Boolean
    fun isMealAvailable(): Boolean
    fun isPromoApplied(): Boolean
    /**
     * This is the first setter here; the five queries above it cannot be written through this
     * interface.
     */
    fun setPromoApplied(promoApplied: Boolean)

    fun isMealSelected(): Boolean

    fun isLoungeAccess(): Boolean
    fun isPriorityBoarding(): Boolean
    fun isExtraLegroom(): Boolean
    fun isTravelInsuranceRequired(): Boolean

    fun isRefundable(): Boolean
    fun isChangeable(): Boolean
    fun isCheckInRequired(): Boolean

    fun isSmsNotificationEnabled(): Boolean
    fun setSmsNotificationEnabled(enabled: Boolean)
    fun isEmailNotificationEnabled(): Boolean
    fun setEmailNotificationEnabled(enabled: Boolean)
    fun isMarketingOptedIn(): Boolean
    fun setMarketingOptedIn(optedIn: Boolean)
    fun isNewsletterSubscribed(): Boolean
    fun setNewsletterSubscribed(subscribed: Boolean)

    fun isDirectDebitEnabled(): Boolean
    fun setDirectDebitEnabled(enabled: Boolean)
    fun isCardSaved(): Boolean
    fun setCardSaved(cardSaved: Boolean)

    /**
     * These four payment and discount flags have no setters here, so callers can only read them
     * through this interface.
     */
    fun isPaymentPending(): Boolean
    fun isPaymentComplete(): Boolean
    fun isDiscountApplied(): Boolean
    fun isVoucherApplied(): Boolean

    fun isFlightDisrupted(): Boolean
    fun isAgeVerified(): Boolean
    fun setAgeVerified(verified: Boolean)
    fun isIdentityVerified(): Boolean
    fun setIdentityVerified(verified: Boolean)
    fun isPassportRequired(): Boolean
    fun isVisaRequired(): Boolean

    fun isAccountLocked(): Boolean
    /**
     * Unlike most members, the seat map switch is a ToggleState rather than a Boolean, with
     * setSeatMap as its writer.
     */
    fun seatMap(): ToggleState
    fun setSeatMap(seatMap: ToggleState)

    fun isBookingConfirmed(): Boolean
    fun isDocumentsReady(): Boolean
    fun isCheckInOpen(): Boolean
    fun isCheckInComplete(): Boolean

    fun isGroupBooking(): Boolean
    fun setGroupBooking(groupBooking: Boolean)

    /**
     * The layout mode and the two counts below are values rather than flags and have no setters,
     * so they are read-only here.
     */
    fun getLayoutMode(): LayoutMode

    fun getPassengerCount(): Int
    fun getRetryCount(): Int
    fun isTravelAdvisoryShown(): Boolean
    fun setTravelAdvisoryShown(shown: Boolean)

    /**
     * Returns a BlockingMode, not a provider object, so callers must handle that type.
     */
    fun getPaymentProvider(): BlockingMode

    fun isOfflineMode(): Boolean
    fun setOfflineMode(offlineMode: Boolean)

    fun isPendingReset(): Boolean
    fun setPendingReset(pendingReset: Boolean)

    /**
     * These are two separate queries, so nothing in the interface makes them exclusive of each
     * other.
     */
    fun isLastStep(): Boolean
    fun isFirstStep(): Boolean

    fun isNativeSellingEnabled(): Boolean
    fun isNewCheckInEndpointEnabled(): Boolean

    // Home screen (LaunchFragment) switches.
    fun isFlightHubEnabled(): Boolean
    fun isLoginUnavailable(): Boolean
    fun isDisruptionCheckEnabled(): Boolean

    // The settings screen's debug rows: the switches as the app holds them now.
    fun isAppRatingEnabled(): Boolean
    fun isPouUpgradesEnabled(): Boolean
    fun isColouredBoardingPassEnabled(): Boolean
    fun isCashAndAviosEnabled(): Boolean
    fun isLegalRestrictedRoutesEnabled(): Boolean
    fun isEncryptUrlEnabled(): Boolean
    fun isSaleBannerEnabled(): Boolean
    fun isRecentSearchesEnabled(): Boolean
    fun isWarningBannersEnabled(): Boolean
    fun isExecLoginEnabled(): Boolean
    fun isRtfPushNotificationsEnabled(): Boolean
    fun isBaggagePushNotificationsEnabled(): Boolean
    /**
     * The web-login flags come grouped in the nested WebLoginSwitches object instead of as
     * separate queries on this interface.
     */
    fun getWebLoginSwitches(): WebLoginSwitches

    // The settings screen's overrides: each sets the switch the app reads.
    fun setUniversalLoginEnabled(enabled: Boolean)
    fun setLocalSalesPageEnabled(enabled: Boolean)
    fun setLowestPriceEnabled(enabled: Boolean)
    fun setNewEcLoginEnabled(enabled: Boolean)
    fun setAccountDeletionEnabled(enabled: Boolean)
    fun setBaggageNotificationsEnabled(enabled: Boolean)
    fun setPnrNotificationEnabled(enabled: Boolean)
    fun setNewGroupForBafadEnabled(enabled: Boolean)
    fun setBagReceiptEnabled(enabled: Boolean)
    fun setPushNotificationsEnabled(enabled: Boolean)
    fun setForceLogoutEnabled(enabled: Boolean)

    /** Which searches sign in on the web. */
    interface WebLoginSwitches {
        fun isRewardFlightFinderEnabled(): Boolean
        fun isStandardAviosSearchEnabled(): Boolean
    }
}
