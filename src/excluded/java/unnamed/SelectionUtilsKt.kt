/*
 * Passenger2 helpers that join a passenger's name parts with spaces and pick the selected
 * passenger.
 */
package unnamed

internal fun Passenger2.formatSegmentSummary(): String {
    return this.name().title() + " " + this.name().firstName() + " " + this.name().lastName()
}

/**
 * Throws NoSuchElementException when no passenger in the list is selected.
 */
internal fun List<Passenger2>.findFirstMatch(): Passenger2 {
    return this.first { it.isSelected() }
}
