/*
 * Fetches a seat upgrade for a booking and flight from the network service, then converts the
 * response with toSeatUpgrade, passing flightId again.
 */
package unnamed

class SeatUpgradeRepositoryImpl(
   private val seatUpgradeNetworkService: SeatUpgradeNetworkService
) :
   SeatUpgradeRepository {
   override suspend fun getSeatUpgrade(
      bookingReference: String,
      flightId: String
   ): SeatUpgradeResult? {
      return seatUpgradeNetworkService.getSeatUpgrade(
         bookingReference = bookingReference,
         flightId = flightId
      ).toSeatUpgrade(flightId)
   }
}
