package unnamed

import com.ba.mobile.selling.common.domain.param.PassengerParams
import java.time.Duration

/**
 * Data class that contain the products info parameters.
 *
 * @param isInbound Flag to indicate if the fare is a inbound fare.
 * @param isOneWay Flag to indicate if the fare is a one way fare.
 * @param passengerMix The passenger mix.
 * @param segments The segments.
 * @param selectedCabin The selected cabin.
 * @param tripDuration The trip duration.
 */
data class ProductInfoParams(
    val isInbound: Boolean,
    val isOneWay: Boolean,
    val passengerMix: PassengerParams,
    val segments: List<SegmentParam>,
    val selectedCabin: CabinClass,
    val tripDuration: Duration
)
