/*
 * Fills an element builder with the fields of an initial payment request: the fixed sub-method
 * marker, amount and currency, payment method and request type, an optional card alias, then
 * extra, merchant and reference-number parameters added through PaymentRequestSigner. The captured
 * values are set in the constructor and read again on each invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.Map;

public final class PaymentRequestElement extends Lambda implements Function1<ElementBuilder, Unit> {
  public final Amount amount;
  public final PaymentMethodType paymentMethod;
  public final PaymentOwner transaction;
  public final String aliasCc;
  public final Map extraParams;

  public PaymentRequestElement(PaymentOwner transaction, Amount amount, PaymentMethodType paymentMethod, String aliasCc, Map extraParams) {
    super(1);
    this.amount = amount;
    this.paymentMethod = paymentMethod;
    this.transaction = transaction;
    this.aliasCc = aliasCc;
    this.extraParams = extraParams;
  }

  @Override
  public final Unit invoke(ElementBuilder element) {
    ElementBuilder.addField$default(element, "sub_pmethod", "INIT", 12);
    int amountValue = this.amount.amount;
    // The integer amount is written as its decimal string, so 1050 becomes "1050".
    ElementBuilder.addFieldWithOptions$default(element, "amount", null, String.valueOf(amountValue), null, 24);
    ElementBuilder.addField$default(element, "currency", this.amount.currency, 12);
    ElementBuilder.addField$default(element, "pmethod", this.paymentMethod.getIdentifier(), 12);
    ElementBuilder.addField$default(element, "reqtype", this.transaction.request.type, 12);
    String aliasCc = this.aliasCc;
    // aliasCC is added only when an alias was supplied; a null alias omits the field entirely.
    if (aliasCc != null) {
      ElementBuilder.addField$default(element, "aliasCC", aliasCc, 12);
    }

    PaymentRequestSigner.addParameters(element, this.extraParams);
    PaymentRequestSigner.addMerchantParameters(element, this.transaction.merchantParameters);
    PaymentRequestSigner.addRefNumbers(element, this.amount.refNumber, this.amount.refNumber2);
    return Unit.INSTANCE;
  }
}
