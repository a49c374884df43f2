/*
 * Converts one operating carrier's baggage display details from the response into
 * BaggageDisplayInformation. Every field is optional: the carrier code wrapper is reduced to its
 * code string, the page URL and display name pass through unchanged, and the checked and hand
 * baggage blocks are each converted with toDisplayInformation().
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.BaggageDisplayInformation
import com.ba.mobile.common.model.shared.CarrierCode
import com.google.gson.annotations.SerializedName

data class BaggageDisplayInformationResponse(
                                                      @SerializedName("operatingCarrierCode")
                                                      private val operatingCarrierCode: CarrierCode?,
                                                      @SerializedName("baggagePageUrl")
                                                      private val baggagePageUrl: String?,
                                                      @SerializedName("operatingCarrierDisplayName")
                                                      private val operatingCarrierDisplayName: String?,
                                                      @SerializedName("checkedBaggage")
                                                      private val checkedBaggage: DisplayInformationResponse?,
                                                      @SerializedName("handBaggage")
                                                      private val handBaggage: DisplayInformationResponse?,
                                                    ) {
  /**
   * A null anywhere yields null in the matching domain field, and no defaults are supplied. For
   * example, if handBaggage is absent but checkedBaggage is present, the result has _handBaggage
   * null and _checkedBaggage converted.
   */
  fun toBaggageDisplayInformation() =
      BaggageDisplayInformation(
          operatingCarrierCode = operatingCarrierCode?.code,
          baggagePageUrl = baggagePageUrl,
          operatingCarrierDisplayName = operatingCarrierDisplayName,
          _checkedBaggage = checkedBaggage?.toDisplayInformation(),
          _handBaggage = handBaggage?.toDisplayInformation(),
      )
}
