package unnamed;

import kotlin.jvm.functions.Function0;

public final class EmptyStringCheckAction extends Lambda implements Function0 {
    public final ParsedText holder;

    public EmptyStringCheckAction(ParsedText holder) {
        super(0);
        this.holder = holder;
    }

    /**
     * True only for zero length, so whitespace-only text counts as non-empty. Returns a boxed
     * Boolean.
     */
    @Override
    public final Object invoke() {
        return holder.text.length() == 0;
    }
}
