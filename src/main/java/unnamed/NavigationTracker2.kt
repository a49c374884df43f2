/*
 * Passes navigation analytics on to the interaction and screen trackers. trackScreen always
 * records the screen under the WEB section. When the navigation item is HELP_CENTRE, it first
 * records an extra HELP_CENTRE screen view under APP_INFO.
 */
package unnamed

import com.ba.mobile.enums.NavigationItemEnum

class NavigationTracker2 constructor(
    private val trackInteraction: AppSectionTracker,
    private val trackScreen: ScreenTracker
) : NavigationTracker {

    override fun trackAction(
        appSectionEnum: AppSection,
        action: String,
    ) = trackInteraction.track(appSectionEnum, action)

    override fun trackScreen(screen: AppScreen, navigationItemEnum: NavigationItemEnum?) {
        if (navigationItemEnum == NavigationItemEnum.HELP_CENTRE) {
            trackScreen.track(
                appSectionEnum = AppSection.APP_INFO,
                appScreenEnum = AppScreen.HELP_CENTRE
            )
        }
        trackScreen.track(
            appSectionEnum = AppSection.WEB,
            appScreenEnum = screen
        )
    }
}
