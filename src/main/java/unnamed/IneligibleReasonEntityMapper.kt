package unnamed

import com.ba.mobile.flightbookings.boardingpass.data.database.model.IneligibleReasonEntity

/** The stored form of an ineligibility reason; IneligibleReasonEntity.domain() reads it back. */
fun IneligibleReason.toEntity() = when (this) {
    IneligibleReason.MBP20001_ROUTE_INELIGIBLE -> IneligibleReasonEntity.MBP20001_ROUTE_INELIGIBLE
    IneligibleReason.MBP20002_INFANT_INELIGIBLE -> IneligibleReasonEntity.MBP20002_INFANT_INELIGIBLE
    IneligibleReason.GENERIC -> IneligibleReasonEntity.GENERIC
}
