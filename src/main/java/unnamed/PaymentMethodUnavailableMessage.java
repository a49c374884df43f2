/*
 * Builds the localized "payment method not available" message for one payment method type, on
 * demand, through LabelProvider.getLabel. The type is fixed at construction, and each call formats
 * the text against the context it is given.
 */
package unnamed;

import android.content.Context;

import ch.datatrans.payment.R;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodUnavailableMessage implements LabelProvider {
   public final PaymentMethodType paymentMethodType;

   public PaymentMethodUnavailableMessage(PaymentMethodType paymentMethodType) {
      this.paymentMethodType = paymentMethodType;
   }

   @Override
   public final String getLabel(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The method type's title is created against the same context and passed as the format
      // argument of the not-available error string.
      String message = context.getString(R.string.datatrans_sdk_error_message_payment_method_not_available, this.paymentMethodType.getTitle$lib_release().create(context));
      Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…pe.title.create(context))");
      return message;
   }
}
