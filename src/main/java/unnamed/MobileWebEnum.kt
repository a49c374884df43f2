package unnamed

/**
 * The web page types under the name that the view model and the older screens use.
 */
typealias MobileWebEnum = WebPageType
