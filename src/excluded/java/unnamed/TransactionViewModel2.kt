/*
 * Builds the payment screen's state once, when the view model is created. The builder posts a
 * transaction request and wraps the returned id in a DccInitResponse. It then copies values from
 * that response into the shared options object and into transactionModel. Each wallet-style method
 * is created through PaymentMethodFactory. The type of any method that does not report a skip is
 * removed from the server-provided types and from the saved methods. On success the filled
 * transactionModel is posted to transactionLiveData; any other exception is posted to
 * aliasLiveData.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * transactionModel is changed in place by the loading coroutine, and that same instance is posted
 * on success.
 */
internal class TransactionViewModel2(
        application: Application, val transactionModel: TransactionModel
) : AndroidViewModel(application) {

    val uiStateLiveData = MutableLiveData<UiState2>()
    /**
     * Receives the exception from loadInitialState's failure path.
     */
    val aliasLiveData = ContinuationJob()
    val selectedTypeLiveData = ContinuationJob()
    val transactionLiveData = ContinuationJob()
    /**
     * Gets a first value when loading starts, and can get false later if the model has neither a
     * card nor a saved method.
     */
    val emptyStateLiveData = ContinuationJob()

    init {
        // Loading starts during construction, so transactionModel must already hold its token,
        // merchant reference and options.
        loadInitialState()
    }

    /**
     * The steps run in a fixed order: network request, payment methods, option fields, then
     * selected types. The last step needs both the wallet type list and the parsed response.
     */
    private suspend fun buildPaymentOptions2() {
        val context = getApplication<Application>()

        val networkingClient: NetworkingService = NetworkingServiceHolder.networking

        val token: String = transactionModel.mobileToken
        val merchantRef: String = transactionModel.merchantRef
        // Any exception thrown here or by the casts below reaches the catch in loadInitialState.
        val transactionId = networkingClient.postTransaction(
                PostTransactionRequest2(
                        networkingClient,
                        token,
                        merchantRef
                ), "Unable to request initial transaction request."
        )
        // The lazy values read below are cast without checks. A value of another type, or null
        // cast to a non-null type, throws and ends loading.
        val dccInitResponse = DccInitResponse(
                transactionId,
                transactionModel.mobileToken,
                transactionModel.supportsAlias.value as Boolean
        )

        // payConfig is the same options object held by transactionModel, so every assignment below
        // shows up through transactionModel.options.
        val payConfig: PaymentOwner = transactionModel.options

        // Google Pay
        val googlePayMethod = payConfig.googlePayConfig?.let {
            // Google Pay and Samsung Pay exist only when their config is set; otherwise the value
            // is null and listOfNotNull drops it.
            val googlePayMethod2 = GooglePayMethod(context, it, payConfig.isTesting)
            PaymentMethodFactory.create(googlePayMethod2, dccInitResponse)
        }

        // Samsung Pay
        val samsungPayMethod = payConfig.samsungPayConfig?.let {
            val samsungPayMethod2 = SamsungPayMethod(context, it, payConfig.isTesting)
            PaymentMethodFactory.create(samsungPayMethod2, dccInitResponse)
        }

        // Swish and the other method are always created, whatever the config.
        val swishMethod = SwishPaymentMethod(context, payConfig.isTesting).let {
            PaymentMethodFactory.create(it, dccInitResponse)
        }

        val otherMethod = OtherPaymentMethod(context, payConfig.isTesting).let {
            PaymentMethodFactory.create(it, dccInitResponse)
        }
        // When we have them, and not skipped, add to the selected payment type list.
        val selectedTypes: MutableList<PaymentMethodType> = mutableListOf()
        listOfNotNull(
                googlePayMethod, samsungPayMethod, swishMethod, otherMethod
        ).forEach {
            // The result is used as a skip flag. For example, if Google Pay returns false, its
            // type goes into selectedTypes and is later removed from the server's type list and
            // from savedMethods.
            val skipPayment = it.fetchPaymentMethod()
            val type = if (skipPayment) null else it.getPaymentMethodType()
            type?.let { selectedTypes.add(it) }
        }

        // optStringOrNull and the similar readers below return null when a key is missing.
        val transactionResponse = dccInitResponse.requestJson

        payConfig.dccRateOption = dccInitResponse.sourceLazy.value as DccRateOption
        payConfig.detailEnabled = dccInitResponse.detailLazy.value as Boolean
        payConfig.idEnabled = dccInitResponse.idLazy.value as Boolean
        // language keeps its previous value when the key is missing. The fields below are
        // overwritten with null instead.
        payConfig.language = transactionResponse.optStringOrNull("language") ?: payConfig.language
        payConfig.easyDescription = transactionResponse.optStringOrNull("easyDescription")
        payConfig.easyPaymentInfo = transactionResponse.optStringOrNull("easyPaymentInfo")
        payConfig.easyTitle = transactionResponse.optStringOrNull("easyTitle")
        payConfig.paysafecardMerchantClientId = transactionResponse.optStringOrNull("paysafecardMerchantClientId")

        val uppCustomer = transactionResponse.parseAddress("uppCustomer")
        payConfig.uppCustomer = UppCustomer(
                address = uppCustomer,
                uppCustomerBirthDate = transactionResponse.optStringOrNull("uppCustomerBirthDate")?.let {
                    BirthDate(it)
                },
                uppCustomerCellPhone = transactionResponse.optStringOrNull("uppCustomerCellPhone"),
                uppCustomerCompanyRegisterNumber = transactionResponse.optStringOrNull("uppCustomerCompanyRegisterNumber"),
                uppCustomerEmail = transactionResponse.optStringOrNull("uppCustomerEmail"),
                uppCustomerFax = transactionResponse.optStringOrNull("uppCustomerFax"),
                uppCustomerGender = transactionResponse.optStringOrNull("uppCustomerGender"),
                uppCustomerId = transactionResponse.optStringOrNull("uppCustomerId"),
                uppCustomerIpAddress = transactionResponse.optStringOrNull("uppCustomerIpAddress"),
                uppCustomerLanguage = transactionResponse.optStringOrNull("uppCustomerLanguage"),
                uppCustomerMobile = transactionResponse.optStringOrNull("uppCustomerMobile"),
                uppCustomerPhone = transactionResponse.optStringOrNull("uppCustomerPhone"),
                uppCustomerType = transactionResponse.optStringOrNull("uppCustomerType")
        )

        // Intrum info is built only if at least one IntrumPaymentType code is a key.
        // intrumCustomData reads intrumCustomData_1_ to intrumCustomData_10_ and keeps those
        // present; for example, only _2_ and _7_ present gives a two-item list. With none present
        // it becomes null.
        payConfig.intrumInfo = if (IntrumPaymentType.values().any { transactionResponse.has(it.code) }) {
            IntrumInfo(
                    sub_pmethod = transactionResponse.optStringOrNull("sub_pmethod"),
                    intrumCustomerEmailConfirmed = transactionResponse.optBooleanOrNull("intrumCustomerEmailConfirmed"),
                    intrumCustomerInfo1 = transactionResponse.optStringOrNull("intrumCustomerInfo1"),
                    intrumCustomerInfo2 = transactionResponse.optStringOrNull("intrumCustomerInfo2"),
                    intrumDeliveryMethod = transactionResponse.optStringOrNull("intrumDeliveryMethod"),
                    intrumDeviceFingerprintId = transactionResponse.optStringOrNull("intrumDeviceFingerprintId"),
                    intrumPaperInvoice = transactionResponse.optBooleanOrNull("intrumPaperInvoice"),
                    intrumRepaymentType = transactionResponse.optIntOrNull("intrumRepaymentType"),
                    intrumRiskOwner = transactionResponse.optStringOrNull("intrumRiskOwner"),
                    intrumSiteID = transactionResponse.optStringOrNull("intrumSiteID"),
                    intrumVerifiedDocument1Type = transactionResponse.optStringOrNull("intrumVerifiedDocument1Type"),
                    intrumVerifiedDocument1Number = transactionResponse.optStringOrNull("intrumVerifiedDocument1Number"),
                    intrumVerifiedDocument1Issuer = transactionResponse.optStringOrNull("intrumVerifiedDocument1Issuer"),
                    intrumCustomData = (1..10).map { transactionResponse.optStringOrNull("intrumCustomData_" + it + "_") }
                            .toList().filterNotNull().let { it.ifEmpty { null } },
                    intrumFirstRateAmount = transactionResponse.optIntOrNull("intrumFirstRateAmount")
            )
        } else null
        // Set only when both swisspassCard and swisspassZip are present; either one missing gives
        // null.
        payConfig.swisspassInfo = transactionResponse.optStringOrNull("swisspassCard")?.let { card ->
            transactionResponse.optStringOrNull("swisspassZip")?.let { zip ->
                SwisspassInfo(card, zip)
            }
        }
        payConfig.paycardPaymentInfo = transactionResponse.optStringOrNull("cardno")?.let {
            PaycardPaymentInfo(cardNo = it)
        }
        // Keys that pass KlarnaFilter are renamed by replacing "]." and then "[" with "_". For
        // example, "a[0].b" becomes "a[0_b" and then "a_0_b". An empty result map is stored as
        // null.
        payConfig.klarnaPaymentInfo = KlarnaPaymentInfo(
                transactionResponse.keys().asSequence().filter(KlarnaFilter.klarnaFilter)
                        .associate { Pair(it.replace("].", "_").replace("[", "_"), transactionResponse.optString(it)) }
        ).let { if (it.data.isEmpty()) null else it }
        // Articles are numbered from 1 and read until the first empty one.
        val uppArticles = generateSequence(1) { it + 1 }
                .map { idx ->

                    val key = "uppArticle_" + idx + "_"
                    // Reading stops at the first index whose article reports isEmpty. If articles
                    // 1, 2 and 4 exist, only 1 and 2 are kept.
                    UppArticle(
                            priceGross = transactionResponse.optIntOrNull(key + "PriceGross"),
                            price = transactionResponse.optIntOrNull(key + "Price"),
                            priceWithoutVat = transactionResponse.optIntOrNull(key + "PriceWithoutVat"),
                            quantity = transactionResponse.optIntOrNull(key + "Quantity"),
                            type = transactionResponse.optStringOrNull(key + "Type"),
                            id = transactionResponse.optStringOrNull(key + "Id"),
                            description = transactionResponse.optStringOrNull(key + "Description"),
                            name = transactionResponse.optStringOrNull(key + "Name"),
                            tax = transactionResponse.optStringOrNull(key + "Tax"),
                            taxAmount = transactionResponse.optStringOrNull(key + "TaxAmount")
                    )
                }
                .takeWhile { !it.isEmpty() }
                .toList()

        val uppShipping = transactionResponse.parseAddress("uppShipping")
        val uppTaxAmount = transactionResponse.optStringOrNull("uppTaxAmount")
        // Shipping info exists if there is any article, a shipping address or a tax amount.
        payConfig.shippingInfo = if (uppArticles.isNotEmpty() || uppShipping != null || uppTaxAmount != null)
            UppShipping(uppArticles, uppShipping, uppTaxAmount) else null
        // Always set, even when both Vipps values are null.
        payConfig.vippsInfo = VippsInfo(
                vippsPaymentText = transactionResponse.optStringOrNull("vippsPaymentText"),
                uppCustomerMobile = transactionResponse.optStringOrNull("uppCustomerMobile")
        )

        // amountLazy picks between the non-alias flow and the alias-selection flow.
        when (dccInitResponse.amountLazy.value as Boolean) {
            true -> {
                transactionModel.rateSettings = dccInitResponse.rateLazy.value as RateSettings
                val savedMethod: SavedPaymentMethod? = transactionModel.savedPaymentMethod
                // With a saved method already on the model, that method's type becomes the only
                // selected type.
                if (savedMethod != null) {
                    transactionModel.savedPaymentMethod = savedMethod
                    transactionModel.setSelectedTypes(listOf(savedMethod.type))
                    transactionModel.hasAlias = true

                } else {
                    // Otherwise the server's types, minus the wallet types, are selected, and
                    // hasAlias follows whether validityLazy holds a saved method.
                    val paymentTypes = dccInitResponse.markupLazy.value as List<PaymentMethodType>
                    transactionModel.setSelectedTypes(paymentTypes.filter { it !in selectedTypes })
                    transactionModel.savedPaymentMethod = dccInitResponse.validityLazy.value as SavedPaymentMethod?
                    transactionModel.hasAlias =   dccInitResponse.validityLazy.value != null
                }
            }
            // The alias flow keeps only types with alias support, again minus the wallet types.
            false -> {
                transactionModel.selectedAlias = dccInitResponse.currencyLazy.value as AliasSelection
                val paymentTypeTypes2 = (dccInitResponse.markupLazy.value as List<PaymentMethodType>)
                transactionModel.setSelectedTypes(paymentTypeTypes2
                        .filter { it.hasAliasSupport() && it !in selectedTypes })
            }
        }

        // Saved methods of a wallet type found above are dropped from savedMethods.
        transactionModel.savedMethods = transactionModel.savedMethods.filter { it.type !in selectedTypes }

        if (transactionModel.card == null && transactionModel.savedMethod == null) {
            emptyStateLiveData.postValue(false)
        }

        // Posted last so observers only see the model after every field has been set.
        transactionLiveData.postValue(transactionModel)
    }

    fun loadInitialState() {
        // Posts true when the options have no initial content. This happens before any network
        // work.
        emptyStateLiveData.postValue(transactionModel.options.initialContent == null)

        // The first network call is a postTransaction call. From its response we determine
        // which payment methods are available.
        viewModelScope.launch {
            try {
                buildPaymentOptions2()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed request or an unexpected response value ends the flow with that error,
                // as dismissing the missing-module error does (ModuleMissingAction).
                aliasLiveData.postValue(e)
            }
        }
    }
}
