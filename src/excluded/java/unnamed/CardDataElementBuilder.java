/*
 * Kotlin lambda that fills a RequestParameters receiver with a card's number, formatted expiry
 * month and year and a signature, then adds two maps of further fields through
 * PaymentRequestSigner, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ch.datatrans.payment.paymentmethods.Card;

import java.util.Map;

public final class CardDataElementBuilder extends Lambda implements Function1 {
	public final Card card;

	public final String signature;

	public final Map extraFields;

	public final Map additionalFields;

	public CardDataElementBuilder(Card card, String signature, Map extraFields, Map additionalFields) {
		super(1);
		this.card = card;
		this.signature = signature;
		this.extraFields = extraFields;
		this.additionalFields = additionalFields;
	}

	@Override
	public final Object invoke(Object obj) {
		RequestParameters params = (RequestParameters) obj;
		Intrinsics.checkNotNullParameter(params, "$this$element");
		RequestParameters.putParameter(params, "cardno", this.card.getNumber(), 12);
		RequestParameters.putParameter(params, "expm", this.card.getExpiryDate().getFormattedMonth(), 12);
		RequestParameters.putParameter(params, "expy", this.card.getExpiryDate().getFormattedYear(), 12);
		RequestParameters.putParameter(params, "iSign", this.signature, 12);
		// Extra fields go in after the card values, then merchant fields; both maps come from the
		// constructor and are read again at each call.
		PaymentRequestSigner.addParameters(params, this.extraFields);
		PaymentRequestSigner.addMerchantParameters(params, this.additionalFields);
		return Unit.INSTANCE;
	}
}
