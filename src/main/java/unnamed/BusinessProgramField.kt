package unnamed

/**
 * The payer's business programme field: its title, the programme number entered, whether the
 * booking is for business, the toggle's action and the information button's action.
 */
data class BusinessProgramField(
    val title: String,
    val businessProgramNumber: String,
    val isChecked: Boolean,
    val onCheckChanged: (Boolean) -> Unit,
    val navigateToBusinessInformation: () -> Unit
)
