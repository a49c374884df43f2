/*
 * Companion factory that returns a new WarningBannerResolver2, typed as WarningBannerResolver, on
 * each call.
 */
package unnamed

abstract class DefaultStateProvider {
    companion object {
        fun createStateHolder(): WarningBannerResolver {
            return WarningBannerResolver2()
        }
    }
}
