/*
 * Sends login analytics. Screen views go to the screen tracker under LOGIN, and button taps go to
 * the interaction tracker. awaitNavigation logs a login event whose attributes add the customer's
 * tier and login type, both read from the customer summary.
 */
package unnamed

import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes

class LoginAnalytics(
    private val trackScreen: ScreenTracker,
    private val trackInteraction: AppSectionTracker,
    private val analyticsManager: AnalyticsTracker3,
    private val accountDataHelper: MobileCheckInApi,
    private val adobeAnalyticsGlobalDataProvider: AttributesProvider,
) : ScreenNavigator {

    override fun navigateTo(screen: AppScreen) {
        trackScreen.track(AppSection.LOGIN, screen)
    }

    override suspend fun awaitNavigation() {
        // Premier members report "premier". Others report their club tier, or "No Tier" when the
        // summary or the tier is null.
        val tier = if (accountDataHelper.getCustomerSummary()?.enrolmentProgrammes == BAEnrolmentProgrammes.PREMIER) {
            "premier"
        } else {
            accountDataHelper.getCustomerSummary()?.baClubTier?.toString() ?: "No Tier"
        }

        // A null summary counts as non-premier, so it reports "barc".
        val loginType = if (accountDataHelper.getCustomerSummary()?.enrolmentProgrammes != BAEnrolmentProgrammes.PREMIER) {
            "barc"
        } else {
            "premier"
        }

        // The global attributes are fetched first, and the tier and login type are then added to
        // that same map.
        val variables = adobeAnalyticsGlobalDataProvider.getAttributes().apply {
            put(AnalyticsKey.TIER.contextDataKey, tier)
            put(AnalyticsKey.LOGIN_TYPE.contextDataKey, loginType)
        }
        analyticsManager.logEvent(AnalyticsKey.LOGIN.contextDataKey, emptyMap(), variables)
    }

    /**
     * Login clicks are recorded through reset, under MY_ACCOUNT instead of LOGIN.
     */
    fun trackLoginClicked() = reset()

    fun trackRegisterClicked() = trackInteraction.track(AppSection.LOGIN, "Register")

    fun trackGenericLoginFailure() = trackInteraction.track(AppSection.LOGIN, "Generic Login Failure")

    /**
     * Sends a "Login" interaction along with the "App: Home: %s: %s" format string.
     */
    override fun reset() {
        trackInteraction.track(
            AppSection.MY_ACCOUNT,
            "Login",
            "App: Home: %s: %s",
        )
    }
}
