/*
 * Holds the display values and click callback for a mobile phone field.
 */
package unnamed

data class MobilePhoneField(
    val mobileTitle: String,
    val mobileNumber: String,
    val mobileCountryState: DropDownMenuState,
    val onPhoneInformationClicked: () -> Unit
)
