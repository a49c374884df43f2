/*
 * Works out the first name for a given last name among a booking's passengers. The last name is
 * mapped through the document character mapper, and its raw value is used to filter the
 * passengers. With exactly one match, that passenger's first name is returned. Several matches are
 * judged by counting their mapped forenames, and no match gives Ambiguous.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FullName
import unnamed.NameResolver.NameResult

class FindFirstNameInBookingImpl(
    private val documentCharacterMapper: DocumentCharacterMapper
) : NameResolver {
    override suspend fun resolveName(
        lastName: String,
        passengers: List<FullName>,
        knownGroupBooking: Boolean
    ): NameResult {

        val namesLike: DocumentMappedString = documentCharacterMapper.map(lastName)
        val fullNamesLastNameKey: String = namesLike.rawValue
        val passengersWithSameOriginalLastName: List<FullName> =
            filterByLastName(
                passengers,
                fullNamesLastNameKey
            )
        // This list holds one mapped forename for each non-null first name, duplicates included,
        // so that the count below can spot repeats.
        val uniqueMappedForenames: MutableList<DocumentMappedString> = ArrayList()

        when {
            // Two or more matches never return a name. When a forename occurs once (A, B or
            // A, A, B) the passenger is chosen from the list (Failure); when none does (A, A) the
            // passengers cannot be told apart (NotFound). Null forenames are dropped before counting.
            passengersWithSameOriginalLastName.size >= 2 -> {

                passengersWithSameOriginalLastName.mapNotNull { it.firstName }.let { forenames ->
                    forenames
                        .forEach { forename ->
                            uniqueMappedForenames.add(
                                documentCharacterMapper.map(
                                    forename
                                )
                            )
                        }
                }

                return when {
                    // Entries are grouped by equality of the mapped value. For example, mapped
                    // forenames A, A, B give counts {A=2, B=1}, and the 1 there leads to Failure.
                    uniqueMappedForenames.groupingBy { it }.eachCount().let { forenameCount ->
                        forenameCount.entries
                            .any { it.value == 1 }
                    } -> {
                        NameResult.Failure
                    }
                    else -> {
                        NameResult.NotFound
                    }
                }
            }
            passengersWithSameOriginalLastName.size == 1 -> {
                val matchingFullName = passengersWithSameOriginalLastName.first()

                // A null or empty first name gives Ambiguous rather than NameFound with a blank
                // name.
                return when (val foundPassengerFirstName = matchingFullName.firstName) {
                    null, "" -> NameResult.Ambiguous
                    else -> NameResult.NameFound(foundPassengerFirstName)
                }
            }
            else -> {
                // No match also gives Ambiguous, the same result as one match without a first
                // name.
                return NameResult.Ambiguous
            }
        }
    }
}
