/*
 * A one-argument function that, given an ElementBuilder, adds a child element named "alias" whose
 * content comes from a CardAliasContentBuilder holding the card, value and two maps passed to the
 * constructor; it returns UnitValue.INSTANCE, so only its effect matters.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.Card;

import java.util.Map;

public final class CardAliasBuilder  extends LambdaBase implements Transformer {
    public final Card card;
    public final String value;
    public final Map primaryMap;
    public final Map secondaryMap;

    public CardAliasBuilder(Card card, String value, Map primaryMap, Map secondaryMap) {
        super(1);
        this.card = card;
        this.value = value;
        this.primaryMap = primaryMap;
        this.secondaryMap = secondaryMap;
    }

    // Adds an "alias" element built from the card data.
    @Override
    public final Object invoke(Object o) {
        ElementBuilder builder = (ElementBuilder) o;
        // The argument must not be null; the check reports it as "$this$element".
        Intrinsics.checkNotNullParameter(builder, "$this$element");
        ElementBuilder.element(builder, "alias", null, null, new CardAliasContentBuilder(card, value, primaryMap, secondaryMap), 14);
        return UnitValue.INSTANCE;
    }
}
