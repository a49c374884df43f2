package unnamed

/**
 * Exposes one MyAccountBanner payload to whatever implements it.
 */
internal interface ValueProvider2 {
    val payload: MyAccountBanner
}
