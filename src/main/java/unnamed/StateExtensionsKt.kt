/*
 * Returns false only for LoginState.Failure, and true for every other state.
 */
package unnamed

fun LoginState.isNotFailure(): Boolean {
    return when(this) {
        is LoginState.Failure -> false
        else -> true
    }
}
