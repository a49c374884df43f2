/*
 * Holds one passenger's name, passport display mode and list of COVID travel document entries, and
 * compares by value across all three fields.
 */
package unnamed

class PassengerInfo(
    val passengerFullName: String,
    val passportDocumentStatus: DocumentDisplayMode,
    private val covidTravelDocumentStatuses: List<CovidTravelDocument>
) {
    /**
     * Reads the first entry only, and first() throws NoSuchElementException when the list is
     * empty; covidDocumentStatus behaves the same way.
     */
    val covidDocumentType get() = covidTravelDocumentStatuses.first().source

    val covidDocumentStatus get() = covidTravelDocumentStatuses.first().status

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerInfo) return false

        if (passengerFullName != other.passengerFullName) return false
        if (passportDocumentStatus != other.passportDocumentStatus) return false
        // Lists compare element by element, so entries beyond the first, which no getter exposes,
        // still affect equality and the hash.
        if (covidTravelDocumentStatuses != other.covidTravelDocumentStatuses) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengerFullName.hashCode()
        result = 31 * result + passportDocumentStatus.hashCode()
        result = 31 * result + covidTravelDocumentStatuses.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassengerInfo(passengerFullName=$passengerFullName, passportDocumentStatus=$passportDocumentStatus, covidTravelDocumentStatuses=$covidTravelDocumentStatuses)"
    }


}
