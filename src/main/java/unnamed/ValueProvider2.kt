/*
 * Contract for anything that exposes a MyAccountBanner as a read-only payload.
 */
package unnamed

interface ValueProvider2 {
    val payload: MyAccountBanner
}
