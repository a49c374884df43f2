package unnamed

import android.content.Context

/**
 * Describes a search's passengers for display, one phrase per passenger type that is present, in
 * the order adults, young adults, children, infants, joined by commas.
 */
object PassengerFormatter {
    fun format(passengers: PassengerCounts, context: Context): String =
        listOf(
            PluralResources.passenger_type_adult to passengers.numberOfAdults,
            PluralResources.passenger_type_young_adult to passengers.numberOfYoungAdults,
            PluralResources.passenger_type_child to passengers.numberOfChildren,
            PluralResources.passenger_type_infant to passengers.numberOfInfants,
        )
            .filter { (_, count) -> count > 0 }
            .joinToString(", ") { (pluralId, count) ->
                context.resources.getQuantityString(pluralId, count, count)
            }
}
