/*
 * Variant of the method selection that lists saved payment methods instead of method types, always
 * allows closing and uses its own title. buildItems adds Google Pay and Samsung Pay entries to the
 * saved list when the owner's config asks for it, the method type is offered and no such entry is
 * already saved. If filterSavedMethods is set, it keeps only certain types. Each remaining method
 * becomes an item whose callback removes that method through the view model. The action button
 * starts the payment unless half-fare plus is the only method type.
 */
package app.methodselection

import ch.datatrans.payment.R
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import unnamed.ActionHolder
import unnamed.MethodIcon
import unnamed.PaymentMethodItem
import unnamed.SavedMethodIconSource

class SavedMethodSelectionFragment : PaymentMethodSelectionFragment() {

    private val titleRes = R.string.datatrans_sdk_saved_method_selection_title

    override fun getTitleRes() = titleRes

    override fun isCloseSelectionAvailable() = true

    override fun buildItems(): ActionHolder {
        val viewModel = selectionViewModel
        val context = requireContext()
        val savedMethods = viewModel.model.savedPaymentMethods
        // The action-button check below uses the transaction model's method types, while the
        // availability checks use the selection model's types.
        val methodTypes = transactionViewModel.transactionModel.methodTypes

        // A var so that += can build a new list; savedMethods itself is left as it is.
        var allMethods = savedMethods
        val owner = viewModel.model.owner

        // use google pay pseudo-card as saved payment method
        val googlePayConfig = owner.googlePayConfig
        val googlePayIncluded = googlePayConfig?.showGooglePayAsSavedPaymentMethod ?: false
        val googlePayAvailable = viewModel.model.methodTypes.contains(PaymentMethodType.GOOGLE_PAY)
        val noGooglePayAdded = savedMethods.none { it.type == PaymentMethodType.GOOGLE_PAY }
        // All three conditions must hold. For example, a saved list that already has a Google Pay
        // entry gets no second one, even when it is configured and offered.
        if (googlePayIncluded && googlePayAvailable && noGooglePayAdded) {
            allMethods += SavedPaymentMethod(PaymentMethodType.GOOGLE_PAY, "")
        }

        // use samsung pay pseudo-card as saved payment method
        val samsungPayConfig = owner.samsungPayConfig
        val samsungPayIncluded = samsungPayConfig?.showSamsungPayAsSavedPaymentMethod ?: false
        val samsungPayAvailable = viewModel.model.methodTypes.contains(PaymentMethodType.SAMSUNG_PAY)
        val noSamsungPayAdded = savedMethods.none { it.type == PaymentMethodType.SAMSUNG_PAY }
        // Same three-way check as for Google Pay, applied to Samsung Pay.
        if (samsungPayIncluded && samsungPayAvailable && noSamsungPayAdded) {
            allMethods += SavedPaymentMethod(PaymentMethodType.SAMSUNG_PAY, "")
        }

        // Keeps credit-card types, types that use a fake alias and HALF_FARE_PLUS, and drops every
        // other entry, including an added pseudo-card whose type matches none of these.
        val filteredMethods = if (owner.filterSavedMethods) {
            allMethods.filter { it.type.isCreditCard || it.type.usesFakeAlias || it.type == PaymentMethodType.HALF_FARE_PLUS }
        } else {
            allMethods
        }

        val items = filteredMethods.map {
            PaymentMethodItem(MethodIcon(SavedMethodIconSource(it)), it.getLogo(context), it.getAccessibilityTitle(context)) {
                viewModel.removeMethod(it)
            }
        }

        // For example, methodTypes = [HALF_FARE_PLUS] gives null, so the ActionHolder has no
        // action. The base class's lazyDelegate is then false, and the layout listener never shows
        // the button.
        val actionButtonAction = when {
            // no payment action when half-fare plus is the only method type
            methodTypes.size == 1 && methodTypes[0] == PaymentMethodType.HALF_FARE_PLUS -> null
            else -> {
                {
                    viewModel.validateSelectionAndStartPayment()
                }
            }
        }
        return ActionHolder(items, actionButtonAction)
    }
}
