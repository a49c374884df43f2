/*
 * Declares one operation that maps an aircraft code string to another string.
 */
package unnamed

interface AircraftCodeResolver {
    fun resolveCode(aircraftCode: String): String
}
