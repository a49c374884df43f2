/*
 * Implements VoucherService without a network: each voucher call parses a fixed JSON asset into a
 * VoucherResponse and passes it through the injected ObservableConfigurer. Eligibility checks
 * complete at once.
 */
package unnamed

import com.ba.mobile.selling.voucher.model.network.ApplyVoucherRequest
import com.ba.mobile.selling.voucher.model.network.VoucherEligibilityRequest
import com.ba.mobile.selling.voucher.model.network.VoucherIdentifier
import com.ba.mobile.selling.voucher.model.network.VoucherResponse
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.IOException

// Serves stubbed voucher responses from bundled JSON assets.
class VoucherRepositoryImpl3(val observableConfigurer: ObservableConfigurer) : VoucherService {

    @Throws(IOException::class)
    override fun applyVoucher(applyVoucherRequest: ApplyVoucherRequest): Observable<VoucherResponse> {
        // Loading sits outside the try, so a parse or resource failure is thrown to the caller
        // rather than emitted.
        val response = JsonResources.loadFromResource("/assets/stubbed/apply_voucher.json", VoucherResponse::class.java)
        try {
            // Only a failure inside configure reaches the catch below.
            return observableConfigurer.configure(Observable.just(response))
        } catch (e: Exception) {
            AppLogger.logger.error("Unable to find stubbing data for Apply Voucher")
            // The error is delivered to subscribers instead of being thrown.
            return Observable.error(Throwable("No stubbing data available for Apply Voucher"))
        }
    }

    @Throws(IOException::class)
    override fun getVoucher(voucherIdentifier: VoucherIdentifier): Observable<VoucherResponse> {
        // getVoucher serves the remove_voucher asset, whatever the identifier.
        val response = JsonResources.loadFromResource("/assets/stubbed/remove_voucher.json", VoucherResponse::class.java)
        try {
            return observableConfigurer.configure(Observable.just(response))
        } catch (e: Exception) {
            AppLogger.logger.error("Unable to find stubbing data for Remove Voucher")
            return Observable.error(Throwable("No stubbing data available for Remove Voucher"))
        }
    }

    /**
     * The request is ignored and every check succeeds.
     */
    override fun checkEligibility(voucherEligibilityRequest: VoucherEligibilityRequest): Completable {
        return Completable.complete()
    }
}
