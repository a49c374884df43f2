package unnamed

import com.ba.mobile.flightbookings.boardingpass.data.network.NewBoardingPassRequest
import com.ba.mobile.flightbookings.boardingpass.data.network.response.NewBoardingPassResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** Issues the new-style boarding passes (a PDF link per passenger flight) on the environment's API host. */
interface NewBoardingPassApi {
    @POST("boardingpasses")
    suspend fun getNewBoardingPasses(@Body request: NewBoardingPassRequest): List<NewBoardingPassResponse>
}
