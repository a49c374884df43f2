/*
 * Holds a BaseSupportChecker reference and prints it wrapped as Removed[...].
 */
package unnamed

internal class RemovedReference(val reference: BaseSupportChecker) {
    override fun toString(): String = "Removed[$reference]"
}
