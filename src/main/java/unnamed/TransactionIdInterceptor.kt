/*
 * OkHttp interceptor that adds a freshly generated transaction id header to requests whose
 * Retrofit service method carries the TransactionId annotation. All other requests pass through
 * unchanged.
 */
package unnamed

import okhttp3.Interceptor
import retrofit2.Invocation
import okhttp3.Response

class TransactionIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Retrofit tags each request it builds with the Invocation of the service method, so the
        // method's annotations can be read here. Requests without this tag are sent on as they
        // are.
        val invocationTag = request.tag(Invocation::class.java)
        val annotations = invocationTag?.method()?.annotations
        val idRequiredForTransaction = annotations
            ?.firstOrNull { it is TransactionId }
            ?.let { it as? TransactionId }
        return if (idRequiredForTransaction != null) {
            // Each matching request gets a new id from the generator.
            val transactionId = TransactionIdGenerator.generate()
            val newRequest = request.newBuilder()
                .header("ba_client_transactionId", transactionId)
                .build()
            chain.proceed(newRequest)
        } else {
            chain.proceed(request)
        }
    }
}
