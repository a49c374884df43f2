package unnamed

/**
 * What the mobile web screen shows: nothing yet, a sign-in to run before the page loads, or the
 * page to load with the callbacks for its navigation events.
 */
sealed class MobileWebState {

    object Initial : MobileWebState()

    /** startSso takes the hosting activity. */
    class SsoLogin(val startSso: (Any?) -> Unit) : MobileWebState()

    class LoadUrl(
        val onPageStarted: (String) -> Unit,
        val onUrlLoad: (String) -> Unit,
        val fromPlan: Boolean,
        val url: String,
        val isPostMethod: Boolean
    ) : MobileWebState()
}
