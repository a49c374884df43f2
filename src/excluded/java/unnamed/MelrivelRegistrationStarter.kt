/*
 * Sends the registration request held by the view model through the shared networking service. It
 * then stores the returned transaction id and posts the result data to the view model's observers.
 */
package unnamed

class MelrivelRegistrationStarter(private val owner: MelrivelViewModel) {

    suspend fun start() {
        // Throws if no request has been set, so the registration request must be filled in before
        // start is called.
        val request = owner.registration.request!!
        val networking = NetworkingServiceHolder.getNetworking()
        val result = networking.execute(MelrivelRegistrationRequest(
            request = request,
            networking = networking,
            extras = owner.registration.headers.extras),
            "Unable to start MELRIVEL registration.")
        owner.registration.transactionId = result.id
        owner.result.postValue(result.data)
    }
}
