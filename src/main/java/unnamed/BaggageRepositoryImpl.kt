/*
 * Fetches a booking's baggage receipt and baggage status from the network and stores each result
 * locally, clearing the stored data first. Both fetches run inside oAuthWrapper.runBlock. An HTTP
 * 404 for either fetch, or a 403 for the status, is turned into an empty record with no bags,
 * which is stored and returned. Any other failure is answered from local storage by booking
 * reference, and the original exception is rethrown if nothing is stored; the one exception is a
 * receipt fetch that fails with a non-HTTP error, which is logged and rethrown.
 */
package unnamed

import timber.log.Timber

import com.ba.mobile.common.model.baggage.BaggageFlightInfo
import retrofit2.HttpException

class BaggageRepositoryImpl(
    private val baggageNetworkService: BaggageNetworkService,
    private val baggageDataService: BaggageReceiptRepository,
    private val baggageStatusDataService: BaggageStatusDataService,
    private val oAuthWrapper: SuspendBlockRunner,
) : BaggageFlightDataSource {

    /**
     * Get baggage receipt
     */
    override suspend fun fetchBaggageAllowance(pnr: String, baggageFlightInfo: BaggageFlightInfo): BaggageReceipt =
        try {
            oAuthWrapper.runBlock {
                baggageDataService.clearBaggageReceipts()
                // apply returns the fetched receipt itself, so storing it does not change what the
                // method returns.
                baggageNetworkService.getFlightDetails(pnr).apply {
                    baggageDataService.sendBaggageReceipt(this)
                }
            }
        } catch (exception: HttpException) {
            // Only a 404 yields an empty receipt; a 403 or any other code takes the stored-data
            // fallback.
            if (exception.code() == BA_CODE_404) {
                // Creates and stores an empty receipt when none is found
                val emptyReceipt = BaggageReceipt(
                    pnr = baggageFlightInfo.bookingReference,
                    departureAirportCode = baggageFlightInfo.departureAirportCode,
                    arrivalAirportCode = baggageFlightInfo.arrivalAirportCode,
                    bags = emptyList(),
                    null,
                )
                baggageDataService.sendBaggageReceipt(emptyReceipt)
                emptyReceipt
            } else {
                // The lookup key comes from baggageFlightInfo.bookingReference, not from the pnr
                // argument.
                returnReceiptCache(pnr = baggageFlightInfo.bookingReference, exception)
            }
        } catch (exception: Exception) {
            // A non-HTTP error skips the stored-data fallback here, unlike in fetchBaggageDetails.
            Timber.e("Connect exception %s", exception.localizedMessage)
            throw exception
        }

    override suspend fun fetchBaggageDetails(pnr: String, baggageFlightInfo: BaggageFlightInfo): BaggageStatus = try {
        oAuthWrapper.runBlock {
            baggageStatusDataService.clear()
            baggageNetworkService.getBaggageStatus(bookingReference = pnr).apply {
                baggageStatusDataService.saveBaggageStatus(this)
            }
        }
    } catch (exception: HttpException) {
        if (exception.code() == BA_CODE_404 || exception.code() == HTTP_CODE_403_UNAUTHORISED) {
            // Creates and stores an empty baggage status when none is available
            BaggageStatus(pnr = baggageFlightInfo.bookingReference, bags = emptyList(), null).apply {
                baggageStatusDataService.saveBaggageStatus(this)
            }
        } else {
            returnStatusCache(pnr = baggageFlightInfo.bookingReference, exception)
        }
    } catch (exception: Exception) {
        // Every non-HTTP error tries the stored status before the original exception is rethrown.
        returnStatusCache(pnr = baggageFlightInfo.bookingReference, exception)
    }

    /**
     * A null lookup rethrows the caller's exception, so the caller sees the original network
     * error.
     */
    private suspend fun returnReceiptCache(pnr: String, exception: Exception): BaggageReceipt =
        baggageDataService.fetchBaggageReceipt(pnr) ?: throw exception

    private suspend fun returnStatusCache(pnr: String, exception: Exception): BaggageStatus =
        baggageStatusDataService.fetchBaggageStatus(pnr) ?: throw exception

    private companion object {
        const val BA_CODE_404 = 404
        const val HTTP_CODE_403_UNAUTHORISED = 403
    }
}
