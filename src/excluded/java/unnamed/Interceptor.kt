package unnamed

import java.io.IOException

interface Interceptor {
    /** Returns the intercepted request result. */
    @Throws(IOException::class)
    fun intercept(chain: Chain): HttpResponse

    interface Chain {
        fun request(): HttpRequest

        /** Makes a call with the given request and returns its response. */
        @Throws(IOException::class)
        fun proceed(request: HttpRequest): HttpResponse

        /**
         * This can be null, so callers must handle a chain that has no connection.
         */
        fun connection(): PaymentAddressCallbacks?

        fun call(): Call2
    }
}
