package unnamed

/**
 * Every flag delegates straight to one of the injected repositories; nothing is cached, so each
 * read returns the backing value at that moment.
 */
class SwitchesRepositoryImpl(
    private val androidSwitchesRepository: AndroidSwitchesRepository,
    private val appSwitchesRepository: AppSwitchesRepository,
    private val marketingSwitchesRepository: PreferenceFlags,
    private val appDetailsRepository: StatusAccessor,
    private val temporarySwitchesRepository: PreferenceToggles,
) : BookingPreferences {
  override fun isAllowanceVisible(): Boolean = appSwitchesRepository.isAllowanceVisible

  override fun isBaggageIncluded(): Boolean = appSwitchesRepository.isBaggageIncluded

  override fun isSeatSelectable(): Boolean = appSwitchesRepository.isSeatSelectable

  override fun isInsuranceOffered(): Boolean = marketingSwitchesRepository.isUnlocked

  override fun isMealAvailable(): Boolean = appSwitchesRepository.isMealAvailable

  override fun isPromoApplied(): Boolean = androidSwitchesRepository.isPromoApplied

  override fun setAllowanceVisible(value: Boolean) {
    temporarySwitchesRepository.setTrackingEnabled(value)
  }

  override fun setBaggageIncluded(value: Boolean) {
    appSwitchesRepository.isBaggageIncluded = value
  }

  override fun setSeatSelectable(value: Boolean) {
    temporarySwitchesRepository.setNotificationsEnabled(value)
  }

  override fun setInsuranceOffered(value: Boolean) {
    appSwitchesRepository.isInsuranceOffered = value
  }

  override val isMealSelected: Boolean
    get() = temporarySwitchesRepository.isSaved
  override val isLoungeAccess: Boolean
    get() = appSwitchesRepository.preferences.isLoungeAccess
  override val isPriorityBoarding: Boolean
    get() = androidSwitchesRepository.isPriorityBoarding
  override val isExtraLegroom: Boolean
    get() = appSwitchesRepository.isExtraLegroom
  override val isTravelInsuranceRequired: Boolean
    get() = appSwitchesRepository.isTravelInsuranceRequired
  override val isRefundable: Boolean
    get() = temporarySwitchesRepository.isPrimary
  override val isChangeable: Boolean
    get() = appSwitchesRepository.isChangeable
  override val isPaymentRequired: Boolean
    get() = temporarySwitchesRepository.isPaymentRequired

  override fun setMealSelected(value: Boolean) {
    appSwitchesRepository.preferences.isMealSelected = value
  }

  override val isSmsNotificationEnabled: Boolean
    get() = appSwitchesRepository.isSmsNotificationEnabled
  override val isEmailNotificationEnabled: Boolean
    get() = appDetailsRepository.isChecked
  override val isMarketingOptedIn: Boolean
    get() = appSwitchesRepository.isMarketingOptedIn
  override val isNewsletterSubscribed: Boolean
    get() = appSwitchesRepository.isNewsletterSubscribed
  override val isDirectDebitEnabled: Boolean
    get() = appSwitchesRepository.isDirectDebitEnabled
  override val isCardSaved: Boolean
    get() = appSwitchesRepository.isCardSaved
  /**
   * The tier is parsed from the stored label with AccountTier.of, while setSavedPaymentCard stores
   * value.toString(), so both must round-trip the same text.
   */
  override val savedPaymentCard: AccountTier
    get() = AccountTier.of(temporarySwitchesRepository.getLabel())
  override val isPaymentPending: Boolean
    get() = temporarySwitchesRepository.isActive
  override val isPaymentComplete: Boolean
    get() = temporarySwitchesRepository.isVisible
  override val isDiscountApplied: Boolean
    get() = appSwitchesRepository.isDiscountApplied
  override val isVoucherApplied: Boolean
    get() = appSwitchesRepository.isVoucherApplied
  override val isFlightDisrupted: Boolean
    get() = appSwitchesRepository.isFlightDisrupted

  override fun setSavedPaymentCard(value: AccountTier) {
    temporarySwitchesRepository.setLabel(value.toString())
  }

  override val isAgeVerified: Boolean
    get() = appSwitchesRepository.isAgeVerified
  /**
   * True only when the marketing flag is enabled and temporarySwitchesRepository.isSaved is false;
   * isSaved also backs isMealSelected, so a saved value turns this false.
   */
  override val isIdentityVerified: Boolean
    get() = marketingSwitchesRepository.isEnabled && !temporarySwitchesRepository.isSaved
  override val isPassportRequired: Boolean
    get() = temporarySwitchesRepository.isEnabled
  override val isVisaRequired: Boolean
    get() = appSwitchesRepository.isVisaRequired

  override fun setPromoApplied(value: Boolean) {
    appSwitchesRepository.isPromoApplied = value
  }

  override fun setRefundable(value: Boolean) {
    androidSwitchesRepository.isRefundable = value
  }

  override val isAccountLocked: Boolean
    get() = androidSwitchesRepository.isAccountLocked
  /**
   * Returns the same featureFlags object on every read, but its properties read
   * appSwitchesRepository.seatMap live each time.
   */
  override val seatMap: ToggleState
    get() = featureFlags
  override val isBookingConfirmed: Boolean
    get() = appSwitchesRepository.isBookingConfirmed
  override val isDocumentsReady: Boolean
    get() = appSwitchesRepository.isDocumentsReady
  override val isCheckInOpen: Boolean
    get() = appSwitchesRepository.isCheckInOpen
  override val isCheckInComplete: Boolean
    get() = temporarySwitchesRepository.isLocked
  override val isTravelAdvisoryShown: Boolean
    get() = appSwitchesRepository.isTravelAdvisoryShown
  /**
   * The provider is returned as stored, with no default or mapping.
   */
  override val paymentProvider: BlockingMode
    get() = androidSwitchesRepository.paymentProvider

  override fun setChangeable(value: Boolean) {
    appSwitchesRepository.isChangeable = value
  }

  override fun setGroupBooking(value: Boolean) {
    appSwitchesRepository.isGroupBooking = value
  }

  override val passengerCount: Int
    get() = appSwitchesRepository.passengerCount

  override fun setMarketingOptedIn(value: Boolean) {
    temporarySwitchesRepository.setReadOnly(value)
  }

  override val retryCount: Int
    get() = appSwitchesRepository.retryCount

  override fun setCardSaved(value: Boolean) {
    appSwitchesRepository.isCardSaved = value
  }

  /**
   * The only writable property here; its getter and setter both use
   * appSwitchesRepository.isOfflineMode, so a write is read back directly.
   */
  override var isOfflineMode: Boolean
    get() = appSwitchesRepository.isOfflineMode
    set(value) {
      appSwitchesRepository.isOfflineMode = value
    }
  override val isLastStep: Boolean
    get() = temporarySwitchesRepository.isDismissible
  override val isFirstStep: Boolean
    get() = appSwitchesRepository.isFirstStep

  /** Toggle state that reads through to the app switches' seat map. */
  private val featureFlags =
    object : ToggleState {
      // Reads seatMap again on each access instead of holding a snapshot.
      override val isExpanded: Boolean
        get() = appSwitchesRepository.seatMap.isExpanded
      override val isEnabled: Boolean
        get() = appSwitchesRepository.seatMap.isEnabled
    }
}
