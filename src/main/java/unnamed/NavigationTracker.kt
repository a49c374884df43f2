/*
 * Declares the contract for reporting screen views and named user actions.
 */
package unnamed

import com.ba.mobile.enums.NavigationItemEnum

interface NavigationTracker {
    fun trackScreen(screen: AppScreen, navigationItemEnum: NavigationItemEnum?)
    fun trackAction(appSectionEnum: AppSection, action: String)
}
