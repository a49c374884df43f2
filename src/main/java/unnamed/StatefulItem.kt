/*
 * Re-declares ConnectivityRepository's nullable getState and its isActive as abstract members.
 */
package unnamed

interface StatefulItem : ConnectivityRepository {
    override fun getState(): NetworkType?
    override fun isActive(): Boolean
}
