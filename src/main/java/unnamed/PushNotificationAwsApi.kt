/*
 * A Retrofit interface for push registration: it registers or deregisters the device and
 * subscribes to flight updates. Each call suspends and returns a Response, so callers read the
 * HTTP status themselves instead of getting an exception for an error code.
 */
package unnamed

import com.ba.mobile.pushnotifications.model.network.PushNotificationDeregisterRequest
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightSubscriptionRequestAWS
import com.ba.mobile.pushnotifications.model.network.PushNotificationRegisterRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface PushNotificationAwsApi {

    @POST("/push/v1/device/context/registration")
    suspend fun registerDevice(
        @Body
        pushNotificationRegisterRequest: PushNotificationRegisterRequest
    ): Response<Unit?>

    /**
     * Retrofit's DELETE annotation allows no request body, so the generic HTTP annotation with
     * hasBody is used.
     */
    @HTTP(method = "DELETE", path = "/push/v1/device/context/registration", hasBody = true)
    suspend fun deregisterDevice(
        @Body
        request: PushNotificationDeregisterRequest
    ): Response<Unit?>

    @POST("/push/v1/device/flight/registration")
    suspend fun registerFlightSubscription(
        @Body
        pushNotificationFlightSubscriptionRequest: PushNotificationFlightSubscriptionRequestAWS
    ): Response<Unit?>
}
