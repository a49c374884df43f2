package unnamed

/** The exception logger under the name that the recent searches list and the club log-in take it by. */
typealias ExceptionLoggerV2 = Logger
