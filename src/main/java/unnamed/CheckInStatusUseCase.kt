package unnamed

/** The check-in status flags' store under the name its view models inject. */
typealias CheckInStatusUseCase = StatusStore
