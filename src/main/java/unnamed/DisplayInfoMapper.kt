/*
 * Maps each DisplayInformation to a PoDisplayItem, copying parameter id, type and value field by
 * field, keeping list order and size.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.DisplayInformation

fun List<DisplayInformation>.toDisplayItems(): List<PoDisplayItem> =
    map { displayInformation ->
        PoDisplayItem(
            parameterId = displayInformation.parameterId,
            parameterType = displayInformation.parameterType,
            parameterValue = displayInformation.parameterValue
        )
    }
