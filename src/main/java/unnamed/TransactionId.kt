package unnamed

/** Marks a service call whose request carries a new transaction id (TransactionIdInterceptor). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TransactionId
