/*
 * Five plain constants with no fields or behaviour, naming booking document sections.
 */
package unnamed

enum class BookingDocumentSection {
    GENERAL_CONDITIONS,
    TERMS_AND_CONDITIONS,
    FORBIDDEN_ARTICLES,
    IMPORTANT_INFO,
    FLIGHT_SUMMARY,
}
