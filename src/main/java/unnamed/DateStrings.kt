package unnamed

/**
 * The date part (yyyy-MM-dd) of an ISO date-time string such as "2024-05-01T10:15:00+01:00";
 * a null value gives an empty string and a shorter value is returned as it is.
 */
public fun formatDateString(dateTime: String?): String = dateTime?.take(10) ?: ""
