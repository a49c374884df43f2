/*
 * An immutable set of toolbar display options whose defaults give a hidden title and logo, no
 * refresh and a logged-out user.
 */
package unnamed

import com.ba.mobile.enums.NavigationItemEnum

data class ToolbarState(
    val title: String? = null,
    val isTitleVisible: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLogoVisible: Boolean = false,
    val homeButtonStyle: NavigationStyle = NavigationStyle.NONE,
    val navigationItemEnum: NavigationItemEnum = NavigationItemEnum.NONE,
    val userState: LoginState = LoginState.LoggedOut,
)
