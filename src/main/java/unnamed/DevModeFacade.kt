package unnamed

/** Whether the developer overrides are on (FeatureFlagChecker reads the app's override setting). */
interface DevModeFacade {
    val isEnabled: Boolean
}
