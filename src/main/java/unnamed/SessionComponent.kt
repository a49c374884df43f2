package unnamed

/**
 * The session part of the application component.
 */
interface SessionComponent {
    companion object {
        /** Hands on the session helpers; the application component implements it. */
        interface HelperProvider
    }
}
