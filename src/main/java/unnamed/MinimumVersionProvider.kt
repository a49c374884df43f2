package unnamed

/** The lowest app version that the remote config still allows. */
interface MinimumVersionProvider {
    fun getMinimumAppVersion(): String
}
