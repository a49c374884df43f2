/*
 * Groups the email, mobile phone and business programme fields for the paying passenger.
 */
package unnamed

data class PayingPassengerDetails(
    val emailField: EmailField,
    val mobilePhoneField: MobilePhoneField,
    val businessProgramField: BusinessProgramField
)
