package unnamed

/** The one-letter cabin codes (M, W, C, F, ...) that the fare brands and recent searches carry. */
typealias CabinCode = CabinClass4
