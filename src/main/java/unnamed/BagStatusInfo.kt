package unnamed

import com.ba.mobile.baggage.data.network.response.AdditionalInformation
import com.ba.mobile.baggage.domain.model.BagStatus
import com.ba.mobile.common.model.shared.AirportCode

/**
 * The tracked status of one checked bag, identified by its tag, at the station last reporting it.
 */
data class BagStatusInfo(
    val additionalInformation: List<AdditionalInformation>?,
    val bagStatus: BagStatus,
    val bagTag: String,
    val bagTagNumeric: String,
    val stationCode: AirportCode,
) {
    /** Where a delivered bag was delivered: the code of the reporting station. */
    val deliveredInfo: String
        get() = stationCode.code
}
