/*
 * Implements BookingPreferences by mapping each booking, notification and payment query onto a
 * switch held in one of five injected stores, most often the app switches store. Getters read
 * their store on every call and setters write straight through, so nothing is cached here except
 * pendingReset, which lives only in memory. Many getters read the same switch, so one write can
 * change several answers at once. Web login switches pass through the featureFlags view, and a few
 * flags come from FirebaseRemoteConfig or AppPreferences instead of the stores.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Each store is held for the object's whole life and never replaced. Which store answers a query
 * is fixed by the member itself, and appSwitchesRepository answers most of them.
 */
class SwitchesRepositoryImpl(
    private val androidSwitchesRepository: AndroidSwitchesRepository,
    private val appSwitchesRepository: AppSwitchesRepository,
    private val marketingSwitchesRepository: PreferenceFlags,
    private val appDetailsRepository: StatusAccessor,
    private val temporarySwitchesRepository: PreferenceToggles,
) : BookingPreferences {
  /**
   * Reads the same Amadeus baggage allowance switch as isVisaRequired, so those two always agree.
   */
  fun isAllowanceVisible(): Boolean = appSwitchesRepository.isAmadeusBaggageAllowanceEnabled

  /**
   * isBaggageIncluded, isDocumentsReady and isNativeSellingEnabled all read the NFS selling flow
   * switch, so they always return the same value.
   */
  override fun isBaggageIncluded(): Boolean = appSwitchesRepository.isNfsSellingFlowEnabled

  override fun isSeatSelectable(): Boolean = appSwitchesRepository.isRssEnabled

  override fun isInsuranceOffered(): Boolean = marketingSwitchesRepository.isUnlocked

  override fun isMealAvailable(): Boolean = appSwitchesRepository.isPnrPushRegistrationEnabled

  /**
   * Shares the coloured boarding pass switch with isColouredBoardingPassEnabled. A call to
   * setPromoApplied therefore changes both answers.
   */
  override fun isPromoApplied(): Boolean = androidSwitchesRepository.isColouredBpEnabled

  fun setAllowanceVisible(value: Boolean) {
    temporarySwitchesRepository.setTrackingEnabled(value)
  }

  fun setBaggageIncluded(value: Boolean) {
    // Writes the exec login switch, so this call changes isLoginUnavailable and the inverted
    // isExecLoginEnabled. It does not change the switch that isBaggageIncluded reads.
    appSwitchesRepository.setExecLoginDisabled(value)
  }

  fun setSeatSelectable(value: Boolean) {
    temporarySwitchesRepository.setNotificationsEnabled(value)
  }

  fun setInsuranceOffered(value: Boolean) {
    marketingSwitchesRepository.isUnlocked = value
  }

  /**
   * isMealSelected, isPaymentComplete and isSaleBannerEnabled all read the temporary store's
   * isVisible, so they can never differ.
   */
  override fun isMealSelected(): Boolean = temporarySwitchesRepository.isVisible
  override fun isLoungeAccess(): Boolean = appSwitchesRepository.isMultilegBpEnabled
  override fun isPriorityBoarding(): Boolean = androidSwitchesRepository.isOneTimeLogout
  override fun isExtraLegroom(): Boolean = appSwitchesRepository.isLppyEnabled
  override fun isTravelInsuranceRequired(): Boolean = appSwitchesRepository.isPushNotificationsEnabled
  override fun isRefundable(): Boolean = temporarySwitchesRepository.isPrimary
  override fun isChangeable(): Boolean = appSwitchesRepository.isInboundPriceAdjustedEnabled
  override fun isCheckInRequired(): Boolean = temporarySwitchesRepository.isExpandable

  fun setMealSelected(value: Boolean) {
    // The multileg boarding pass switch written here is the one isLoungeAccess reads.
    appSwitchesRepository.setMultilegBpEnabled(value)
  }

  override fun isSmsNotificationEnabled(): Boolean = appSwitchesRepository.isQuickCheckinEnabled
  override fun setSmsNotificationEnabled(enabled: Boolean) = appSwitchesRepository.setQuickCheckinEnabled(enabled)
  override fun isEmailNotificationEnabled(): Boolean = appDetailsRepository.isChecked
  override fun setEmailNotificationEnabled(enabled: Boolean) { appDetailsRepository.isChecked = enabled }
  override fun isMarketingOptedIn(): Boolean = appSwitchesRepository.isAppRatingEnabled
  override fun isNewsletterSubscribed(): Boolean = appSwitchesRepository.isLocalSalesPage
  override fun setNewsletterSubscribed(subscribed: Boolean) = appSwitchesRepository.setLocalSalesPage(subscribed)
  override fun isDirectDebitEnabled(): Boolean = appSwitchesRepository.isUseNewUpcomingFlightsEnabled
  override fun setDirectDebitEnabled(enabled: Boolean) = appSwitchesRepository.setUseNewUpcomingFlightsEnabled(enabled)
  override fun isCardSaved(): Boolean = appSwitchesRepository.isNewBoardingPassEnabled
  /**
   * The tier is parsed from the stored label with AccountTier.fromValue, while setSavedPaymentCard stores
   * value.toString(), so both must round-trip the same text.
   */
  override fun getLayoutMode(): AccountTier = AccountTier.fromValue(temporarySwitchesRepository.label)
  override fun isPaymentPending(): Boolean = temporarySwitchesRepository.isActive
  override fun isPaymentComplete(): Boolean = temporarySwitchesRepository.isVisible
  /**
   * isDiscountApplied, isFirstStep and isCashAndAviosEnabled all read the Cash and Avios switch,
   * so changing it moves all three.
   */
  override fun isDiscountApplied(): Boolean = appSwitchesRepository.isCashAndAviosEnabled
  override fun isVoucherApplied(): Boolean = appSwitchesRepository.isUpgradeEnabled
  override fun isFlightDisrupted(): Boolean = appSwitchesRepository.isNewEcLogin

  fun setSavedPaymentCard(value: AccountTier) {
    temporarySwitchesRepository.label = value.toString()
  }

  override fun isAgeVerified(): Boolean = appSwitchesRepository.isEvouchersEnabled
  override fun setAgeVerified(verified: Boolean) = appSwitchesRepository.setEvouchersEnabled(verified)
  /**
   * True only when the marketing store's isEnabled is set and the temporary store's isSaved is
   * clear. For example, after setIdentityVerified(true) while isSaved is true, this still returns
   * false; setIdentityVerified(false) always makes it false.
   */
  override fun isIdentityVerified(): Boolean = marketingSwitchesRepository.isEnabled && !temporarySwitchesRepository.isSaved
  override fun setIdentityVerified(verified: Boolean) { marketingSwitchesRepository.isEnabled = verified }
  override fun isPassportRequired(): Boolean = temporarySwitchesRepository.isEnabled
  override fun isVisaRequired(): Boolean = appSwitchesRepository.isAmadeusBaggageAllowanceEnabled

  override fun setPromoApplied(promoApplied: Boolean) {
    androidSwitchesRepository.isColouredBpEnabled = promoApplied
  }

  fun setRefundable(value: Boolean) {
    temporarySwitchesRepository.setChecked(value)
  }

  override fun isAccountLocked(): Boolean = androidSwitchesRepository.isTimelineEnabled
  /**
   * Returns the same featureFlags object on every read, but its queries read
   * the web login switches live each time.
   */
  override fun seatMap(): ToggleState = featureFlags
  override fun setSeatMap(seatMap: ToggleState) {
    // Copies both halves of the given toggle in one call: isExpanded goes to the reward flight
    // finder web login and isEnabled to the standard Avios search web login. A later seatMap()
    // read returns these two values through featureFlags.
    appSwitchesRepository.bookingFlagStore.setRewardFlightFinderWebLogin(seatMap.isExpanded())
    appSwitchesRepository.bookingFlagStore.setStandardAviosSearchWebLogin(seatMap.isEnabled())
  }
  override fun isBookingConfirmed(): Boolean = appSwitchesRepository.isBaggagePushNotificationsEnabled
  override fun isDocumentsReady(): Boolean = appSwitchesRepository.isNfsSellingFlowEnabled
  override fun isCheckInOpen(): Boolean = appSwitchesRepository.isOlcIv2CheckInEnabled
  override fun isCheckInComplete(): Boolean = temporarySwitchesRepository.isLocked
  override fun isTravelAdvisoryShown(): Boolean = appSwitchesRepository.isBotManagerEnabled
  override fun setTravelAdvisoryShown(shown: Boolean) = appSwitchesRepository.setBotManagerEnabled(shown)
  /**
   * Returns the Android store's certificate transparency mode as stored, with no fallback applied
   * here.
   */
  override fun getPaymentProvider(): BlockingMode = androidSwitchesRepository.certificateTransparencyMode

  fun setChangeable(value: Boolean) {
    appSwitchesRepository.setInboundPriceAdjustedEnabled(value)
  }

  override fun isGroupBooking(): Boolean = appSwitchesRepository.isMultipaxBpEnabled

  override fun setGroupBooking(groupBooking: Boolean) {
    appSwitchesRepository.setMultipaxBpEnabled(groupBooking)
  }

  /**
   * Returns the stored integer untouched, with no bounds or default applied here. getRetryCount
   * likewise returns the reward flights months value as stored.
   */
  override fun getPassengerCount(): Int = appSwitchesRepository.digitalRtfAvailabilityPeriod

  override fun setMarketingOptedIn(optedIn: Boolean) {
    // Marketing opt-in is written to the temporary store's read-only setting, which
    // setAccountDeletionEnabled also writes. isMarketingOptedIn reads the app rating switch
    // instead.
    temporarySwitchesRepository.setReadOnly(optedIn)
  }

  override fun getRetryCount(): Int = appSwitchesRepository.rewardFlightsMonths

  override fun setCardSaved(cardSaved: Boolean) {
    appSwitchesRepository.setNewBoardingPassEnabled(cardSaved)
  }

  /**
   * Its getter and setter both use the warning banners switch, so a write is read back directly.
   */
  override fun isOfflineMode(): Boolean = appSwitchesRepository.isWarningBannersEnabled
  override fun setOfflineMode(offlineMode: Boolean) {
      appSwitchesRepository.setWarningBannersEnabled(offlineMode)
    }

  /** Held for this run only: LaunchActivity clears it once it has acted on it. */
  private var pendingReset = false
  /**
   * Starts false, so a new instance reports no pending reset until setPendingReset(true) is called
   * on that same object.
   */
  override fun isPendingReset(): Boolean = pendingReset
  override fun setPendingReset(pendingReset: Boolean) {
    this.pendingReset = pendingReset
  }
  override fun isLastStep(): Boolean = temporarySwitchesRepository.isDismissible
  override fun isFirstStep(): Boolean = appSwitchesRepository.isCashAndAviosEnabled

  override fun isNativeSellingEnabled(): Boolean = appSwitchesRepository.isNfsSellingFlowEnabled

  override fun isNewCheckInEndpointEnabled(): Boolean = appSwitchesRepository.isOlcIv2CheckInEnabled

  // The home screen's switches. Login is unavailable while the member login is switched off; the
  // flight hub prompt and the disruption check read the remote config key of their own name.
  override fun isLoginUnavailable(): Boolean = appSwitchesRepository.isExecLoginDisabled

  /**
   * FirebaseRemoteConfig's getBoolean returns the activated value for the key, or false when no
   * fetched or default value exists. Nothing here fetches or activates, so the result is whatever
   * config was last activated.
   */
  override fun isFlightHubEnabled(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("FlightHubEnabled")

  override fun isDisruptionCheckEnabled(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("DisruptionCheckEnabled")

  /** Toggle state that reads through to the app switches' web login switches. */
  private val featureFlags =
    object : ToggleState {
      // Reads the store again on each access instead of holding a snapshot.
      override fun isExpanded(): Boolean = appSwitchesRepository.bookingFlagStore.isRewardFlightFinderWebLogin()
      override fun isEnabled(): Boolean = appSwitchesRepository.bookingFlagStore.isStandardAviosSearchWebLogin()
    }

  override fun isAppRatingEnabled(): Boolean = appSwitchesRepository.isAppRatingEnabled
  override fun isPouUpgradesEnabled(): Boolean = appSwitchesRepository.isUpgradeEnabled
  override fun isColouredBoardingPassEnabled(): Boolean = androidSwitchesRepository.isColouredBpEnabled
  override fun isCashAndAviosEnabled(): Boolean = appSwitchesRepository.isCashAndAviosEnabled
  override fun isLegalRestrictedRoutesEnabled(): Boolean = temporarySwitchesRepository.isExpandable
  override fun isEncryptUrlEnabled(): Boolean = temporarySwitchesRepository.isLocked
  override fun isSaleBannerEnabled(): Boolean = temporarySwitchesRepository.isVisible
  override fun isRecentSearchesEnabled(): Boolean = appSwitchesRepository.isRssEnabled
  override fun isWarningBannersEnabled(): Boolean = appSwitchesRepository.isWarningBannersEnabled
  /**
   * Reads the same switch as isLoginUnavailable but inverted, so exactly one of the two is true at
   * any time.
   */
  override fun isExecLoginEnabled(): Boolean = !appSwitchesRepository.isExecLoginDisabled
  /**
   * Reads the app-wide preference under RTF_PUSH_NOTIFICATIONS and falls back to false when the
   * key has never been stored.
   */
  override fun isRtfPushNotificationsEnabled(): Boolean = AppPreferences.getBoolean(RTF_PUSH_NOTIFICATIONS, false)
  override fun isBaggagePushNotificationsEnabled(): Boolean = appSwitchesRepository.isBaggagePushNotificationsEnabled
  /**
   * Builds a new wrapper on each call, but both answers go through featureFlags to the live store.
   * A wrapper that is kept still sees later setSeatMap writes.
   */
  override fun getWebLoginSwitches(): BookingPreferences.WebLoginSwitches =
    object : BookingPreferences.WebLoginSwitches {
      override fun isRewardFlightFinderEnabled(): Boolean = featureFlags.isExpanded()
      override fun isStandardAviosSearchEnabled(): Boolean = featureFlags.isEnabled()
    }

  override fun setUniversalLoginEnabled(enabled: Boolean) = appSwitchesRepository.setUniversalLoginEnabled(enabled)
  /**
   * Writes the same local sales page switch as setNewsletterSubscribed and the one
   * isNewsletterSubscribed reads; whichever call runs last wins.
   */
  override fun setLocalSalesPageEnabled(enabled: Boolean) = appSwitchesRepository.setLocalSalesPage(enabled)
  override fun setLowestPriceEnabled(enabled: Boolean) = appSwitchesRepository.setLppyEnabled(enabled)
  override fun setNewEcLoginEnabled(enabled: Boolean) = appSwitchesRepository.setNewEcLogin(enabled)
  /**
   * Shares the read-only setting with setMarketingOptedIn, so whichever of the two runs last
   * decides its value.
   */
  override fun setAccountDeletionEnabled(enabled: Boolean) = temporarySwitchesRepository.setReadOnly(enabled)
  override fun setBaggageNotificationsEnabled(enabled: Boolean) = appSwitchesRepository.setBaggagePushNotificationsEnabled(enabled)
  override fun setPnrNotificationEnabled(enabled: Boolean) = appSwitchesRepository.setPnrPushRegistrationEnabled(enabled)
  /**
   * Writes the same notifications setting as setSeatSelectable.
   */
  override fun setNewGroupForBafadEnabled(enabled: Boolean) = temporarySwitchesRepository.setNotificationsEnabled(enabled)
  /**
   * Goes to AppPreferences under BAG_RECEIPT rather than to any of the injected stores.
   */
  override fun setBagReceiptEnabled(enabled: Boolean) = AppPreferences.putBoolean(BAG_RECEIPT, enabled)
  override fun setPushNotificationsEnabled(enabled: Boolean) = appSwitchesRepository.setPushNotificationsEnabled(enabled)
  /**
   * The one-time logout flag written here is what isPriorityBoarding reads.
   */
  override fun setForceLogoutEnabled(enabled: Boolean) { androidSwitchesRepository.isOneTimeLogout = enabled }

  private companion object {
    // Stored here: no other switch store keeps these two.
    const val RTF_PUSH_NOTIFICATIONS = "RTF_PUSH_NOTIFICATIONS_ENABLED"
    /**
     * These key texts must stay unchanged, or values already saved under the old text would no
     * longer be found.
     */
    const val BAG_RECEIPT = "BAG_RECEIPT_ENABLED"
  }
}
