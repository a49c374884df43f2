/*
 * Turns passenger counts into breakdown requests, always four in adult, young adult, child, infant
 * order. Types with a count of zero are kept in the list.
 */
package unnamed

import com.ba.mobile.selling.common.domain.param.PassengerParams
import com.ba.mobile.selling.productinformation.data.network.request.PassengerType
import com.ba.mobile.selling.productinformation.data.network.request.PassengerTypeBreakdownRequest

fun PassengerParams.toBreakdownRequests() = listOf(
    PassengerTypeBreakdownRequest(PassengerType.ADULT, adults),
    PassengerTypeBreakdownRequest(PassengerType.YOUNG_ADULT, youngAdults),
    PassengerTypeBreakdownRequest(PassengerType.CHILD, children),
    PassengerTypeBreakdownRequest(PassengerType.INFANT, infants),
)
