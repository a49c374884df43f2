/*
 * Converts a cabin's optional name and code into the domain Cabin. A null code stays null, while a
 * code that parsed as UNKNOWN makes toCabin() throw through CabinCodeResponse.domain().
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.Cabin
import com.google.gson.annotations.SerializedName

data class CabinResponse(
                                  @SerializedName("name")
                                  private val name: String?,
                                  @SerializedName("code")
                                  private val code: CabinCodeResponse?,
                                ) {
  fun toCabin() =
      Cabin(
          name = name,
          code = code?.domain(),
      )
}
