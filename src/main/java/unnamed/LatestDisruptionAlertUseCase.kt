package unnamed

/**
 * The count of disrupted flights that the toolbar's alert icon shows, under the name the icon uses.
 */
typealias LatestDisruptionAlertUseCase = IntegerFlowSource
