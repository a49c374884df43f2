/*
 * Suspending source of passenger names as a list of strings.
 */
package unnamed

interface PassengerNamesSource {
    suspend fun getPassengerNames(): List<String>
}
