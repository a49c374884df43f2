package unnamed

import android.app.Activity

/** The log-in form's checks, on the build's [InputValidator]. */
object Validator {
    /** True when every field holds something; otherwise a dialog under [titleResId] names the missing ones. */
    @JvmStatic
    fun validateRequired(activity: Activity?, fields: List<CharSequence>, fieldNames: List<String>, titleResId: Int): Boolean =
        InputValidator.showValidationErrors(activity, fields.map { it.toString().trim() }, fieldNames, titleResId)

    /** A member's user name is a membership number or an email address. */
    @JvmStatic
    fun isValidUsername(username: CharSequence): Boolean {
        val value = username.toString().trim()
        return InputValidator.isAlphanumeric(value) || InputValidator.isValidEmail(value)
    }

    @JvmStatic
    fun isValidPassword(password: CharSequence): Boolean = password.isNotBlank()
}
