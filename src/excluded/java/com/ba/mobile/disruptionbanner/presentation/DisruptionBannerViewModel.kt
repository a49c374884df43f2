package com.ba.mobile.disruptionbanner.presentation

import androidx.lifecycle.ViewModel
import java.time.ZonedDateTime
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.BannerRepository
import unnamed.DisruptionBannerData

class DisruptionBannerViewModel(
    repository: BannerRepository,
    val now: () -> ZonedDateTime
) : ViewModel(), ContainerHost<DisruptionBannerViewModel.State, Nothing> {
    /**
     * Represents the state of the disruption banner.
     */
    sealed class State {
        /**
         * Represents the status of the disruption banner.
         */
        sealed class Status : State() {

            /**
             * Represents the initial loading state before the banner has been fetched.
             */
            object Loading : Status()

            /**
             * Represents the failed state when data fetching operations encounter an error.
             */
            object Failed : Status()

            /**
             * Represents the hidden state when the banner is outside its active period.
             */
            object Hidden : Status()

            /**
             * Represents the state when no disruption banner is available.
             */
            object NoBanner : Status()
        }

        /**
         * Represents an active disruption banner state with disruption data.
         *
         * @property disruptionBanner The disruption banner details.
         */
        data class DisruptionBanner(val disruptionBanner: DisruptionBannerData) : State()

    }

    override val container = container<State, Nothing>(
        initialState = State.Status.Loading
    ) {
        // Fetches again each time the container gains a subscriber, so a returning screen
        // re-checks the banner period.
        repeatOnSubscription {
            try {
                val banner = repository.getDisruptionBanner()
                if (banner == null) {
                    reduce {
                        State.Status.NoBanner
                    }
                } else {
                    // The clock is read once per fetch, after the repository returns.
                    val time = now()
                    reduce {
                        val startDate = banner.startDate
                        val endDate = banner.endDate
                        // Only show the banner between its start and end dates
                        if (time < startDate || time > endDate) {
                            State.Status.Hidden
                        } else {
                            State.DisruptionBanner(banner)
                        }
                    }
                }
            } catch (e: Exception) {
                reduce {
                    State.Status.Failed
                }
            }
        }
    }

}
