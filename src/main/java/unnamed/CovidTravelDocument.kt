/*
 * An immutable pairing of a support provider with a display mode, with data-class equality.
 */
package unnamed

data class CovidTravelDocument(val source: SupportProvider, val status: DocumentDisplayMode)
