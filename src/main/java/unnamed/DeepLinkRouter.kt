package unnamed

/** The intent factory under the name some screens use for it. */
typealias DeepLinkRouter = LaunchIntentFactory
