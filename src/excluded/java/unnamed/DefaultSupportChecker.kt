/*
 * Reports every check as unsupported; the class is open, so subclasses may override isSupported.
 */
package unnamed

open class DefaultSupportChecker : BaseSupportChecker() {
    override fun isSupported() = false
}
