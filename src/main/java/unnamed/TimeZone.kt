/*
 * Immutable value holding a time zone's code, name, GMT offset and daylight-saving data.
 */
package unnamed

data class TimeZone(
    val code: String,
    val gmtOffset: Double,
    val isDaylightSaving: Boolean,
    val name: String,
    val nextOffsetChange: String?,
)
