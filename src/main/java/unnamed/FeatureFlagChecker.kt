/*
 * Reports dev mode as enabled exactly when AppInfo's override check returns true.
 */
package unnamed

class FeatureFlagChecker : DevModeFacade {
    override val isEnabled: Boolean
        get() = AppInfo.isOverrideEnabled()
}
