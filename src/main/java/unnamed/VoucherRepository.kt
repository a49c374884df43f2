/*
 * Declares voucher operations. Fetching and applying vouchers return RxJava observables of
 * resources, eligibility is a Completable, and validating applied vouchers against the selected
 * passengers is a suspending call that returns an Outcome.
 */
package unnamed

import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import io.reactivex.Observable
import com.ba.mobile.selling.voucher.model.network.ApplyVoucherRequest
import com.ba.mobile.selling.voucher.model.network.Voucher
import com.ba.mobile.selling.voucher.model.network.VoucherEligibilityRequest
import com.ba.mobile.selling.voucher.model.network.VoucherIdentifier
import com.ba.mobile.selling.voucher.model.network.VoucherResponse

interface VoucherRepository {

    fun getVoucher(voucherIdentifier: VoucherIdentifier): Observable<Resource<VoucherResponse>>

    fun applyVoucher(applyVoucherRequest: ApplyVoucherRequest): Observable<Resource<VoucherResponse>>

    /**
     * Unlike the other members, this call suspends and returns a single Outcome instead of a
     * stream.
     */
    suspend fun validateVouchers(selectedPassengers: List<PassengerData>, appliedVouchers: List<Voucher>): Outcome

    /**
     * Completes when the vouchers may pay for these passengers; a refusal ends it with the HTTP error.
     */
    fun checkVoucherEligibility(voucherEligibilityRequest: VoucherEligibilityRequest): io.reactivex.Completable
}
