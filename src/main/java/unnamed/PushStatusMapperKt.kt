package unnamed

/**
 * Turns a cached recent-searches result into a stored entity that keeps the cache timestamp.
 * Enabled results map each search to JSON under type "Enabled", while Disabled stores an empty
 * list under "UserDisabled".
 */
internal fun CachedValue<RecentSearchesResult>.toPushStatus(): CustomerSearchEntity =
    when (val state = this.response) {
        is RecentSearchesResult.Enabled ->
            CustomerSearchEntity(
                timestamp = this.timestamp,
                response = state.results.map { it.toCustomerSearchJson() },
                resultType = "Enabled"
            )

        RecentSearchesResult.Disabled -> CustomerSearchEntity(
            timestamp = this.timestamp,
            response = emptyList(),
            resultType = "UserDisabled"
        )
    }
