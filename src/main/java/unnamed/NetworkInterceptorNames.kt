package unnamed

/** The network modules' interceptor types under the names that the modules use. */
typealias CapHostSelectionInterceptor = ResourceNameProvider

typealias AwsHostSelectionInterceptor = BaseUrlInterceptor2

typealias NetworkErrorLoggingInterceptor = Marker

typealias BotManagerInterceptor = SecureHeaderInterceptor

typealias TrackServiceErrorsInterceptor = ServiceErrorTracker

typealias SecureHeaderManager = HeaderInterceptor
