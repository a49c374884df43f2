/*
 * Implements the booking repository by delegating to app-wide helpers and the account manager
 * facade. loadBookings chooses one of two refresh paths, depending on whether the account feature
 * is usable, and maps the callback outcome into a booking list result. fetchBookingByReference
 * turns a callback-based loader into a suspend call. Name and membership values are trimmed both
 * in the getters and in the request parameters.
 */
package unnamed

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.connect.json.OutageMessage
import com.ba.mobile.connect.messagefactory.RequestHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.BookingUiCallback.BookingResult

@StabilityInferred(parameters = 0)
internal class MyBookingsFacadeImpl(
    private val refreshAndCheckBookingsForDisruption: BookingUiCallback,
    private val refreshSinglePNRBooking: UiDecouplerDispatcher,
    private val accountManagerFacade: AccountManagerFacade,
) : BookingRepository {

    /**
     * Read once when the facade is constructed, and isLoggedIn returns this captured value, so a
     * later change in session state is not reflected.
     */
    private val featureEnabled = SessionState.isLoggedIn()

    override fun getLocale(): String? = AccountManager.getInstance().getCustomerIdentifier()

    override suspend fun loadBookings(uiDecoupler: Any?): BookingListResult {
        when {
            // When the account feature is unavailable, only the single-PNR refresh is dispatched,
            // and Empty is returned whatever that refresh produces.
            !CheckInHelper.canUseAccountFeatureW() -> {
                // uiDecoupler must be an UpdateHook.UiDecoupler on both paths; anything else,
                // including null, fails the cast with an exception.
                refreshSinglePNRBooking.dispatch(uiDecoupler as UpdateHook.UiDecoupler)
                return BookingListResult.Empty
            }
            else -> {
                val result = refreshAndCheckBookingsForDisruption.invoke(uiDecoupler as UpdateHook.UiDecoupler)
                return when (result) {
                    BookingResult.Completed -> BookingListResult.Empty
                    is BookingResult.BookingError -> BookingListResult.Failed(result.reason)
                    is BookingResult.ServiceError -> BookingListResult.Failed(result.errorMessage)
                }
            }
        }
    }

    override fun isLoggedIn(): Boolean = featureEnabled

    override fun showFlightBookings(activity: Activity, flightBookings: List<FlightBooking>) =
        CalendarSyncHelper.syncCalendar(activity, flightBookings)

    override fun getProvider(): OutageMessage2? =
        OutageMessageHelper.getInstance()?.findCurrentOutage()?.mapOutage()

    override fun getTitle(): String = RequestHelper.buildMobileHeader()

    override suspend fun fetchBookingByReference(
        bookingReference: String,
        uiDecoupler: Any?,
    ): LoadResult =
        suspendCoroutine { continuation ->
            val requestParams = mapOf(
                "bookingReference" to bookingReference,
                "firstName" to accountManagerFacade.getFirstName().trim(),
                "lastName" to accountManagerFacade.getLastName().trim(),
                "ffNumber" to accountManagerFacade.getMembershipNumber().trim()
            )

            // Exceptions from building or starting the loader, including a failed cast of
            // uiDecoupler to the NoOpRefreshListener type, resume the caller with Failed instead
            // of propagating.
            try {
                BookingReferenceLoader(
                    uiDecoupler = uiDecoupler as NoOpRefreshListener.UiDecoupler,
                    service = ServerServiceEnum.ADD_FF_NUMBER,
                    parameters = requestParams,
                    progressDialog = null,
                    progressDialogTitleResId = StringIds.please_wait,
                    progressDialogMessageResId = ErrorStringIds.refreshing,
                    onDeliverFunction = FfNumberCallback(continuation)
                ).startLoading()
            } catch (throwable: Throwable) {
                continuation.resume(LoadResult.Failed(throwable))
            }
        }

    override fun getSubtitle(): String = RequestHelper.buildCurrentAccessToken()

    override fun getFirstName(): String = accountManagerFacade.getFirstName().trim()

    override fun getLastName(): String = accountManagerFacade.getLastName().trim()

    override fun getFooter(): String = accountManagerFacade.getMembershipNumber().trim()

    /**
     * Builds the outage model from the message's title and text, a fixed dates label and the key
     * that OutageMessageHelper derives from the message.
     */
    fun OutageMessage.mapOutage(): OutageMessage2 =
        OutageMessage2(
            getTitle(),
            getMessage(),
            "OutageMessageDates",
            OutageMessageHelper.getMessageKey(this)
        )

    /**
     * Adapts the loader's no-argument delivery callback so that it resumes the suspended fetch
     * with Idle; no loaded data reaches the caller through this path.
     */
    private class FfNumberCallback(
        private val continuation: Continuation<LoadResult>,
    ) : () -> Unit {
        override fun invoke() {
            continuation.resume(LoadResult.Idle)
        }
    }
}
