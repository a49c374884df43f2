package unnamed

/**
 * One input of the payment form: its label and value, the change it reports, the error shown
 * under it, the choices of a dropdown (null for free text) and the kind of input it takes.
 */
interface FieldItem {
    val label: String
    val value: String
    val onValueChange: (String) -> Unit
    val errorMessage: String?
    val entries: List<MenuEntry>?
    val inputType: DateInputMode
}
