package unnamed

/**
 * The app section a tracked page belongs to, under the name some callers use.
 */
typealias Page = AppSection
