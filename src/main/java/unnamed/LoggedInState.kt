package unnamed

/** Who is signed in, as the landing strip home tells its headers apart. */
enum class LoggedInState {
    LoggedInSingleBooking,
    LoggedInEC,
    NotLoggedIn,
}
