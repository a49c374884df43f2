package unnamed

/**
 * Both branches keep the cached timestamp; a disabled state always maps to an empty customer list.
 */
internal fun CachedValue<RecentSearchesResult>.toPushStatus(): CustomerSearchEntity =
    when (val state = this.response) {
        is RecentSearchesResult.Enabled ->
            CustomerSearchEntity(
                time = this.timestamp,
                customers = state.results.map { it.toCustomerSearchJson() },
                responseState = "Enabled"
            )

        RecentSearchesResult.Disabled -> CustomerSearchEntity(
            time = this.timestamp,
            customers = emptyList(),
            responseState = "UserDisabled"
        )
    }
