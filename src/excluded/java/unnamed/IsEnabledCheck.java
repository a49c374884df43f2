/*
 * A zero-argument lambda that reports whether the captured ParsedText is enabled.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IsEnabledCheck extends Lambda implements Function0 {
    public final ParsedText state;

    public IsEnabledCheck(ParsedText savedInputState) {
        super(0);
        this.state = savedInputState;
    }

    @Override
    public final Object invoke() {
        ParsedText state = this.state;
        // True only when options.enabled, active and the flagState value all hold; because of
        // short-circuiting, flagState is read only if the first two pass.
        return state.options.enabled && state.active && (Boolean) state.flagState.getValue();
    }
}
