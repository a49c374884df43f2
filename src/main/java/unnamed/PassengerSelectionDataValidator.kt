package unnamed

/**
 * The module provides the passenger counter under this name.
 */
typealias PassengerSelectionDataValidator = PassengerCounter
