package unnamed

/**
 * onClickNavigation receives a BookingDocumentSection; as a lambda it takes part in equality by reference.
 */
data class AdditionalInfoState(
    val termsAndConditions: LegalState,
    val onClickNavigation: (BookingDocumentSection) -> Unit,
)
