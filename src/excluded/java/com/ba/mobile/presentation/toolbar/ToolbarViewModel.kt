/*
 * Holds the toolbar's display state (title, logo, home button style, navigation item, logged-in
 * state and a refresh flag), and each change copies the state inside an intent and reduce. Setting
 * a title also decides whether the title or the logo shows, and a later setLogoVisible call can
 * override that choice. setLastUpdated briefly swaps the title for a formatted refresh time, then
 * restores what was shown before. Logged-in state comes from the repository through the block
 * given to the container.
 */
package com.ba.mobile.presentation.toolbar

import androidx.lifecycle.ViewModel
import com.ba.mobile.enums.NavigationItemEnum
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import unnamed.ContainerHost
import unnamed.LastUpdatedFormatter
import unnamed.LoggedInStateRepository
import unnamed.NavigationHomeButtonStyle
import unnamed.ToolbarActions
import unnamed.ToolbarState
import unnamed.container
import unnamed.intent
import unnamed.reduce

class ToolbarViewModel(
    private val lastUpdated: LastUpdatedFormatter,
    private val loggedInStateRepository: LoggedInStateRepository
) : ViewModel(),
    ContainerHost<ToolbarState, Nothing>,
    ToolbarActions {

    companion object

    /**
     * The block keeps collecting the repository's logged-in values and copies each one into state,
     * so the toolbar follows login changes without any call from the screen.
     */
    override val container = container<ToolbarState, Nothing>(ToolbarState()) {
        loggedInStateRepository.observe().collect { loggedInState ->
            reduce {
                state.copy(loggedInState = loggedInState)
            }
        }
    }

    // Used to prevent multiple refreshes at the same time
    private var refreshInProgress = false

    /**
     * Title and logo are kept mutually exclusive: true shows the logo and hides the title, and
     * false does the reverse.
     */
    fun setLogoVisible(logoVisible: Boolean) {
        intent {
            reduce {
                state.copy(
                    titleVisible = !logoVisible,
                    logoVisible = logoVisible,
                )
            }
        }
    }

    fun setNavigationHomeButtonStyle(style: NavigationHomeButtonStyle) {
        intent {
            reduce {
                state.copy(homeButtonStyle = style)
            }
        }
    }

    fun setToolbarTitle(title: String?) = intent {
        reduce {
            updateTitle(state, title)
        }
    }

    fun setUpNavigationDrawer(title: String?) = intent {
        reduce {
            // Only NONE is replaced with BURGER; any other style already set is kept, and then the
            // title is applied on top.
            val homeButtonStyle = if (state.homeButtonStyle == NavigationHomeButtonStyle.NONE) {
                NavigationHomeButtonStyle.BURGER
            } else {
                state.homeButtonStyle
            }
            updateTitle(state.copy(homeButtonStyle = homeButtonStyle), title)
        }
    }

    override fun setRefreshInProgressAction() = intent {
        reduce {
            state.copy(refreshInProgress = true)
        }
    }

    /**
     * Reads the flag held in state, which setRefreshInProgressAction sets and setRefreshComplete
     * clears, not the private field that setLastUpdated uses.
     */
    override fun isRefreshInProgress(): Boolean {
        return container.stateFlow.value.refreshInProgress
    }

    override fun setLastUpdated(refreshDate: LocalDateTime) = intent {
        // A call that arrives while the two-second display is running is dropped, not queued.
        if (refreshInProgress) {
            return@intent
        }

        refreshInProgress = true

        // Captured before the swap so the earlier title and logo can be restored after the delay.
        val currentTitle = state.title
        val currentLogoVisible = state.logoVisible

        setToolbarTitle(lastUpdated.format(refreshDate))

        delay(2000L)

        refreshInProgress = false

        // revert title back to initial state
        setToolbarTitle(currentTitle)
        // Runs after setToolbarTitle so the saved logo flag wins: if title "Flights" and logo
        // false were saved, the title shows again and the logo stays hidden.
        setLogoVisible(currentLogoVisible)
    }

    override fun setRefreshComplete() = intent {
        reduce {
            state.copy(refreshInProgress = false)
        }
    }

    private fun updateTitle(
        state: ToolbarState,
        title: String?
    ): ToolbarState {
        var newTitle = title
        // Null, empty and whitespace-only titles all clear the title and show the logo; for "  "
        // the result is title null, titleVisible false and logoVisible true.
        if (title.isNullOrBlank()) {
            newTitle = null
        }

        return state.copy(
            title =  newTitle,
            titleVisible = title.isNullOrBlank().not(),
            logoVisible = title.isNullOrBlank()
        )
    }

    /**
     * Set the activity navigation item enum
     */
    fun setActivityNavigationItemEnum(navigationItemEnum: NavigationItemEnum) {
        intent {
            reduce {
                // Uses the same NONE-to-BURGER rule as setUpNavigationDrawer but leaves the title
                // untouched.
                val homeButtonStyle = if (state.homeButtonStyle == NavigationHomeButtonStyle.NONE) {
                    NavigationHomeButtonStyle.BURGER
                } else {
                    state.homeButtonStyle
                }

                state.copy(
                    homeButtonStyle = homeButtonStyle,
                    navigationItem = navigationItemEnum
                )
            }
        }
    }
}
