package unnamed

import com.ba.mobile.selling.recentsearches.data.database.entity.CustomerSearchJson

/**
 * The arguments are positional, so their order must match CustomerSearchJson's constructor.
 */
fun RecentSearchItem.toCustomerSearchJson() = CustomerSearchJson(
    from,
    to,
    tripType,
    cabinClass,
    passengerCount.toPassengerCountJson(),
    searchDate.toDateJson(),
    departDate,
    returnDate,
    isRoundTrip,
    recentSearchesLabel,
)
