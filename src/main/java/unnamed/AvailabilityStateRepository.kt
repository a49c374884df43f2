package unnamed

/**
 * The availability view model and the recent-searches updater name the availability search store
 * and its state AvailabilityStateRepository and AvailabilityState; the other screens name them
 * AvailabilitySearchStore and AvailabilitySearchState.
 */
typealias AvailabilityStateRepository = AvailabilitySearchStore

typealias AvailabilityState = AvailabilitySearchState
