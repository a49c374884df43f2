package unnamed

/**
 * The signed-in state repository under the name that some view models inject it by.
 */
typealias LoginStateRepository = LoggedInStateRepository
