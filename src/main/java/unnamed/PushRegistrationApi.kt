/*
 * Declares Retrofit suspend endpoints to register a device, subscribe it to flight notifications
 * and deregister it; each returns the raw Response, so callers check the status themselves.
 */
package unnamed

import com.ba.mobile.pushnotifications.model.network.PushNotificationDeregisterRequest
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightSubscriptionRequest
import com.ba.mobile.pushnotifications.model.network.PushNotificationRegisterRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface PushRegistrationApi {

    @POST("/messaging/v1/device/context")
    suspend fun registerDevice(@Body pushNotificationRegisterRequest: PushNotificationRegisterRequest): Response<Any>

    @POST("/messaging/v1/device/flight/registration")
    suspend fun registerFlightSubscription(@Body pushNotificationFlightSubscriptionRequest: PushNotificationFlightSubscriptionRequest): Response<Any>

    @HTTP(
        method = "DELETE",
        path = "/messaging/v1/device/registration",
        hasBody = true,
    )
    suspend fun deregisterDevice(@Body request: PushNotificationDeregisterRequest): Response<Any>
}
