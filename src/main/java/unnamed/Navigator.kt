package unnamed

/** The launch intent factory under the name that some screens give it. */
typealias Navigator = LaunchIntentFactory
