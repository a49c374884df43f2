/*
 * Declares one contract for supplying the app version as text.
 */
package unnamed

interface AppVersionProvider {
    fun getAppVersion(): String
}
