/*
 * Maps a nullable PassengerType to the matching AgeCategory; null and any type not listed become
 * AgeCategory.UNKNOWN.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.AgeCategory
import com.ba.mobile.selling.plan.paxselection.PassengerType

fun PassengerType?.toAgeCategory(): AgeCategory = when (this) {
    PassengerType.ADULT -> AgeCategory.ADULT
    PassengerType.YOUNG_ADULT -> AgeCategory.YOUNG_ADULT
    PassengerType.CHILD -> AgeCategory.CHILD
    PassengerType.INFANT -> AgeCategory.INFANT
    else -> AgeCategory.UNKNOWN
}
