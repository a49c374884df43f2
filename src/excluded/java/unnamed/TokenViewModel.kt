/*
 * Holds the token request state for the UI. requestToken reads the merchant config, payment method
 * type, payment data and saved alias from a TransactionModel, calls the repository through
 * safeCall, and posts the response data to the success or error channel. Loading is set to false
 * after either outcome.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod

class TokenViewModel : ViewModel() {

	val tokenState = MutableLiveData<Any>()

	val commands = ContinuationJob()

	val successEvents = ContinuationJob()

	val errorEvents = ContinuationJob()

	val loadingState = MutableLiveData<Boolean>()

	suspend fun requestToken(authorizeParams: TransactionModel) {
		val repository = TokenRepositoryProvider.get()
		// Both !! here throw if the model lacks a merchant config or a payment method type, before
		// any request is made.
		val merchantConfig = authorizeParams.merchantConfig!!
		val paymentMethodType: PaymentMethodType = authorizeParams.paymentMethodType!!
		val paymentData = authorizeParams.paymentData
		val savedPaymentMethod: SavedPaymentMethod? = authorizeParams.savedPaymentMethod
		val alias = savedPaymentMethod?.alias

		val response = repository.safeCall(
			{ repository.requestToken(merchantConfig, paymentMethodType, paymentData, alias) },
			"Unable to request Token.",
		)
		if (response.isSuccess) {
			successEvents.postValue(response.data)
		} else {
			errorEvents.postValue(response.data)
		}
		loadingState.postValue(false)
	}
}
