/*
 * Names flight-search error codes, each constant wrapping the raw code string it stands for.
 */
package unnamed

enum class FlightSearchErrorCode(val errorCode: String) {

    FLIGHT_SEARCH_OFFER_NOT_IN_OFFERSTORAGE("BAFLT_BAFAD_9327"),
    INVALID_FLIGHT_SEARCH_OFFER_ID("BAFLT_BAFAD_9328"),
    NO_ADULT_PASSENGER_IN_PAS_RESPONSE("BAFLT_BAFAD_1045");

    companion object {
        /**
         * Exact, case-sensitive match against every constant's code.
         */
        fun containsErrorCode(errorCode: String) = FlightSearchErrorCode.values().any { it.errorCode == errorCode }
    }
}
