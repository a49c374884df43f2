/*
 * Loads the timeline for the next flight booking inside the oAuthWrapper block, keeps cards with
 * an active countdown, sorts them by card type and turns each into a view state keyed by a flight
 * cache string. When there is no next booking, flight booking or booking reference, it returns an
 * empty list without calling the timeline service.
 */
package unnamed

import java.util.Locale

/**
 * Implementation of [TimelineRepository].
 * @param timelineNetworkService Service to fetch Timeline Details.
 */
internal class TimelineRepositoryImpl(
    private val timelineNetworkService: TimelineService,
    private val nextBookingRepository: NextBookingRepository,
    private val timelineTranslationService: DurationFormatter,
    private val oAuthWrapper: SuspendBlockRunner
) : TimelineRepository {

    override suspend fun getTimeline(forcedRefresh: Boolean): List<TimeProvider> {
        return oAuthWrapper.runBlock {
            val serviceInfo = nextBookingRepository.getNextBooking()
            val flightBooking = serviceInfo?.flightBooking ?: return@runBlock emptyList()
            val currentDate = flightBooking.departureDate.toLocalDate()
            // Joins carrier code, flight number padded to four digits, departure airport and ISO
            // date, so carrier BA and flight 123 at LHR begin "BA0123LHR".
            val cacheParams = with(flightBooking) {
                "${carrier.getCarrierCode()?.code}${"%04d".format(Locale.ROOT, carrier.getFlightNumber()?.code?.toInt())}${departureAirportCode}${DateFormatter.formatIsoDate(currentDate)}"
            }
            val bookingReference = flightBooking.bookingReference ?: return@runBlock emptyList()
            // Cards whose createViewState returns null are dropped.
            timelineNetworkService.getTimeline(bookingReference).timelineCards
                .filter { it.isCountdownActive() }
                .sortedWith(TimelineItemComparator())
                .mapNotNull { it.createViewState(cacheParams, timelineTranslationService) }
        }
    }
}
