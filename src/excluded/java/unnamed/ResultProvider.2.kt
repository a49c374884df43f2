/*
 * Supplies a single disruption banner result, which may be null.
 */
package unnamed

interface ResultProvider {

    fun getResult(): DisruptionBanner?
}
