package unnamed

/** Marks a Retrofit method as one of the app's service calls (RetrieveOrderApi). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ApiCall

/** Marks a Retrofit method whose response body is JSON (RetrieveOrderApi). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ResponseJson
