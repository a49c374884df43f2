// Stand-in for the payment SDK's method list items (the Datatrans SDK, which no registry serves):
// a method's text, logo and what a tap on it does.
package unnamed

import android.content.Context
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.datatrans.payment.paymentmethods.boncard.BoncardType

/** A text of the method list, resolved against the screen's context. */
fun interface ItemText {
    fun text(context: Context): CharSequence
}

class StringResText(private val resId: Int) : ItemText {
    override fun text(context: Context): CharSequence = context.getString(resId)
}

object PaymentMethodTexts {
    @JvmStatic
    fun titleOf(type: PaymentMethodType): ItemText = ItemText { type.`getTitle$lib_release`().create(it) }
}

/** A saved method's text: its alias, or its type's name when it has none (a wallet pseudo-card). */
class SavedMethodIconSource(val method: SavedPaymentMethod) {
    fun text(context: Context): CharSequence =
        method.alias.ifEmpty { method.getAccessibilityTitle(context) }
}

class MethodIcon(private val source: SavedMethodIconSource) : ItemText {
    override fun text(context: Context) = source.text(context)
}

class PaymentMethodItem(
    val title: ItemText,
    val logo: Int,
    val accessibilityTitle: String?,
    val onClick: () -> Unit,
)

/** Google Pay's own large button, in place of its row. */
class GooglePayButtonItem(val onClick: () -> Unit)

/** The selection view model's events: a method was chosen or removed. */
class ScreenEvents : androidx.lifecycle.MutableLiveData<Unit?>()

/** A tap on a method's row chooses it. */
class PaymentMethodItemClick(
    private val viewModel: PaymentMethodsViewModel,
    private val type: PaymentMethodType,
) : () -> Unit {
    override fun invoke() = viewModel.select(type)
}

class GooglePayItemClick(
    private val viewModel: PaymentMethodsViewModel,
    private val type: PaymentMethodType,
) : () -> Unit {
    override fun invoke() = viewModel.select(type)
}

class BoncardItemClick(
    private val viewModel: PaymentMethodsViewModel,
    private val type: PaymentMethodType,
    private val boncardType: BoncardType,
) : () -> Unit {
    override fun invoke() = viewModel.select(type)
}

/** The one credit card row chooses the first card type of the list. */
class CreditCardItemClick(
    private val viewModel: PaymentMethodsViewModel,
    private val methods: List<*>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() = viewModel.select(methods[index] as PaymentMethodType)
}
