/*
 * Zero-argument function choosing the hint for a number input field from the shared parsed-text
 * state.
 */
package unnamed;

public final class NumberHintLambda extends LambdaBase implements ZeroArgFunction {
    public final ParsedText state;

    public NumberHintLambda(ParsedText parsedText) {
        super(0);
        this.state = parsedText;
    }

    @Override
    public final Object invoke() {
        // The incorrect-number string resource id is returned only when checks are enabled and the
        // value is filled but invalid; otherwise the configured hint is returned.
        if (this.state.inputConfig.checksEnabled && ((Boolean) this.state.filled.getValue()).booleanValue() && !((Boolean) this.state.valid.getValue()).booleanValue()) {
            return Integer.valueOf(ch.datatrans.payment.R.string.datatrans_sdk_incorrect_number_hint);
        }
        return this.state.inputConfig.hint;
    }
}
