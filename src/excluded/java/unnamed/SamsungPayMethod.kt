/*
 * Reports whether Samsung Pay can be offered. If the payment method's module is unavailable it
 * returns false at once; otherwise it builds partner info from the config and test flag, asks the
 * status client, and suspends until PaymentStatusListener resumes the coroutine. onStatusFailure
 * resumes with false after looking up the error code in a lazily created map.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SamsungPayConfig
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.f_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SamsungPayMethod(
    private val context: Context,
    val config: SamsungPayConfig,
    private val testMode: Boolean
) : PaymentMethodProvider {
    override val paymentMethodType: PaymentMethodType = PaymentMethodType.SAMSUNG_PAY

    override suspend fun fetchPaymentMethod(): Boolean {
        // A null from isModuleAvailable or a false from the invoked check both fail this
        // comparison, so either one returns false.
        if (paymentMethodType.isModuleAvailable()?.invoke() != true) {
            return false
        }

        // The coroutine stays suspended until the listener resumes the continuation, and resuming
        // it twice throws IllegalStateException.
        return suspendCoroutine { continuation ->
            val partnerInfo: PartnerInfo = config.createPartnerInfo(testMode)
            f_2(context, partnerInfo)
                .l(PaymentStatusListener(this, continuation))
        }
    }

    // Error code to readable reason, built on first use
    private val errorReasons = lazy {
        LinkedHashMap<Int, String>()
    }

    // Resolves the status request as unavailable
    fun onStatusFailure(continuation: Continuation<Boolean>, bundle: Bundle) {
        val errorReason = errorReasons.value[bundle.getInt("errorReason")]
        continuation.resume(false)
    }

    companion object {
        fun MutableMap<Int, String>.putErrorReason(
            errorCode: Int,
            errorReason: String
        ) {
            // For example, code 3 with reason "Timeout" is stored as "Timeout (3)".
            put(errorCode, "$errorReason ($errorCode)")
        }
    }
}
