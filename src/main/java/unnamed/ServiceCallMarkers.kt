package unnamed

/** Marks a Retrofit method that needs the app's OAuth token (CheckInApplicabilityApi). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Authenticated

/** Marks a Retrofit method as one of the app's service calls (CheckInApplicabilityApi). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ServiceCall
