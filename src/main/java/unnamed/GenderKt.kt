/*
 * Maps the network Gender enum one-to-one onto GenderType; because the when is exhaustive, a new
 * Gender constant fails compilation here.
 */
package unnamed

import com.ba.mobile.selling.passengerdetails.data.network.response.Gender

public fun Gender.toGenderType(): GenderType {
    return when (this) {
        Gender.MALE -> GenderType.MALE
        Gender.FEMALE -> GenderType.FEMALE
        Gender.UNKNOWN -> GenderType.UNKNOWN
    }
}
