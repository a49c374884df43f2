/*
 * A closed set of four singleton login states, usable in exhaustive when expressions.
 */
package unnamed

sealed interface LoginState {
    data object Pnr : LoginState
    data object User : LoginState
    data object LoggedOut : LoginState
    data object Failure : LoginState
}
