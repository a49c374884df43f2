/*
 * Maps each GenderType to the network Gender; the exhaustive when fails to compile until a new
 * constant is mapped.
 */
package unnamed

import com.ba.mobile.selling.passengerdetails.data.network.response.Gender

fun GenderType.toGender(): Gender = when (this) {
    GenderType.MALE -> Gender.MALE
    GenderType.FEMALE -> Gender.FEMALE
    GenderType.UNKNOWN -> Gender.UNKNOWN
}
