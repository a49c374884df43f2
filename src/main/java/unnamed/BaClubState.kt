package unnamed

/**
 * What a booking's footer shows for the Executive Club: nothing (Hidden), a link that starts the
 * add-membership flow with the host's UiDecoupler (Link), or plain text such as the member's
 * club line (Text). The upcoming-bookings view model builds it and UpcomingFooterViewHolder
 * renders it.
 */
sealed interface BaClubState {
    data object Hidden : BaClubState

    data class Link(val onClick: (UpdateHook.UiDecoupler) -> Unit) : BaClubState

    data class Text(val text: String) : BaClubState
}
