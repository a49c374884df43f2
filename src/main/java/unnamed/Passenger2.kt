/*
 * Immutable display state for one passenger row, with its selection, date-of-birth and gender
 * fields and an edit callback.
 */
package unnamed

data class Passenger2(
  val passengerId: Int,
  val passengerNameText: String,
  val checkBox: SelectableItemState.VisibleState,
  val dateOfBirthField: DateOfBirthFieldState,
  val genderField: GenderField,
  val onEditClicked: () -> Unit
) {
  /**
   * Labels the output Passenger, not Passenger2.
   */
  override fun toString(): String =
    "Passenger(passengerId=$passengerId, passengerNameText=$passengerNameText, checkBox=$checkBox, " +
      "dateOfBirthField=$dateOfBirthField, genderField=$genderField, onEditClicked=$onEditClicked)"
}
