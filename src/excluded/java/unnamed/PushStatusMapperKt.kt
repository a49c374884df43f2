package unnamed

/**
 * Both branches keep the cached timestamp; a disabled state always maps to an empty customer list.
 */
internal fun CachedValue<AvailabilityState>.toPushStatus(): CustomerSearchEntity =
    when (val state = this.response) {
        is AvailabilityState.Enabled ->
            CustomerSearchEntity(
                time = this.timestamp,
                customers = state.results.map { it.toCustomerSearchJson() },
                responseState = "Enabled"
            )

        AvailabilityState.Disabled -> CustomerSearchEntity(
            time = this.timestamp,
            customers = emptyList(),
            responseState = "UserDisabled"
        )
    }
