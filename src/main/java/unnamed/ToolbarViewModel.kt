/*
 * Holds toolbar state in an Orbit MVI container and changes it only through intents that reduce a
 * copy of ToolbarState. When the container starts, it collects login-state events from the
 * repository and copies each one into the state's userState. The title setters keep the title and
 * the logo mutually exclusive through applyTitleState, and the navigation setters turn a NONE home
 * button into BURGER. setDepartureTime shows a formatted last-updated time in place of the title
 * for two seconds, then puts back the earlier title and logo flag, while refresh and dismiss2
 * toggle isRefreshing, which isEnabled reads.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.enums.NavigationItemEnum
import unnamed.NavigationStyle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import java.time.LocalDateTime

class ToolbarViewModel(
    private val lastUpdated: RefreshTimeFormatter,
    private val loggedInStateRepository: LoggedInStateRepository
) : ViewModel(), ContainerHost<ToolbarState, ToolbarSideEffect>, DepartureTimeView {

    /** Made by the default factory of a screen that Hilt does not inject (the landing strip home), from the application component. */
    constructor() : this(
        RefreshTimeFormatter(BritishAirwaysApplication.getInstance().applicationContext, LocalDateTime::now),
        ComponentFactory3.getEntryPoint(BritishAirwaysApplication.getInstance().applicationContext,
            LandingPageDataProvider.Services::class.java).getLoginStates(),
    )

    override val container: Container<ToolbarState, ToolbarSideEffect> =
        container(ToolbarState()) {
            // collectLatest cancels any block still running for the previous event when a new
            // login state arrives.
            loggedInStateRepository.uiEvents.collectLatest { userState ->
                reduce {
                    state.copy(
                        userState = userState
                    )
                }
            }
        }

    // Set while the last-updated time is shown in place of the title; only one can be shown at a time
    private var refreshing = false

    /**
     * A null or blank title hides the title and shows the logo, so "  " gives title=null,
     * isTitleVisible=false and isLogoVisible=true. A non-blank title does the reverse.
     */
    private fun ToolbarState.applyTitleState(title: String?): ToolbarState =
        copy(
            title = title?.takeIf { it.isNotBlank() },
            isTitleVisible = !title.isNullOrBlank(),
            isLogoVisible = title.isNullOrBlank()
        )

    fun setNavigationHomeButtonStyle(style: NavigationStyle) = intent {
        reduce { state.copy(homeButtonStyle = style) }
    }

    fun setToolbarTitle(title: String?) = intent {
        reduce { state.applyTitleState(title) }
    }

    fun setUpNavigationDrawer(title: String?) = intent {
        reduce {
            state.copy(
                homeButtonStyle = if (state.homeButtonStyle == NavigationStyle.NONE) {
                    NavigationStyle.BURGER
                } else {
                    state.homeButtonStyle
                }
            ).applyTitleState(title)
        }
    }

    override fun refresh() {
        intent { reduce { state.copy(isRefreshing = true) } }
    }

    /**
     * True from refresh until dismiss2.
     */
    override fun isEnabled(): Boolean = container.stateFlow.value.isRefreshing

    override fun setDepartureTime(refreshDate: LocalDateTime) { intent {

        // A second call within the two-second window is dropped, not queued, so the title saved by
        // the first call is never overwritten by the timestamp.
        if (refreshing) {
            return@intent
        }

        refreshing = true
        // The title and logo flag are captured before setToolbarTitle replaces them, so the
        // restore brings back the original values rather than the timestamp.
        val title = state.title
        val isLogoVisible = state.isLogoVisible
        val formattedTime = lastUpdated.formatLastUpdated(refreshDate)
        setToolbarTitle(formattedTime)

        delay(2000L)

        refreshing = false
        setToolbarTitle(title)
        // The saved logo flag is applied again after the title, because setLogoVisible also sets
        // isTitleVisible to the opposite value.
        setLogoVisible(isLogoVisible)
    } }

    override fun dismiss2() {
        intent { reduce { state.copy(isRefreshing = false) } }
    }

    fun setActivityNavigationItem(navigationItemEnum: NavigationItemEnum) = intent {
        reduce {
            state.copy(
                navigationItemEnum = navigationItemEnum,
                homeButtonStyle = if (state.homeButtonStyle == NavigationStyle.NONE) {
                    NavigationStyle.BURGER
                } else {
                    state.homeButtonStyle
                }
            )
        }
    }

    fun setLogoVisible(isVisible: Boolean) = intent {
        reduce { state.copy(isLogoVisible = isVisible, isTitleVisible = !isVisible) }
    }

}
