package unnamed

/**
 * The launch intent factory under the name that some screens use.
 */
typealias IntentFactory = LaunchIntentFactory
