/*
 * Resolves an aircraft code to a display name through AircraftNames.
 */
package unnamed

class AircraftDisplayNameProvider : AircraftCodeResolver {
    override fun resolveCode(aircraftCode: String?): String {
        return AircraftNames.getAircraftDisplayName(aircraftCode)
    }
}
