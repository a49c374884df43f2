/*
 * Holds the retry and cancel callbacks for a window, passing windowId and paramCount to SlotBase
 * with 0 as the third value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RetryCancelParams extends SlotBase {
    public final Function0 retryAction;
    public final Function0 cancelAction;

    public RetryCancelParams(int windowId, int paramCount, Function0 retry, Function0 cancel) {
        super(windowId, paramCount, 0);
        // Both callbacks are checked before either is stored, so a null one throws.
        Intrinsics.checkNotNullParameter(retry, "retryAction");
        Intrinsics.checkNotNullParameter(cancel, "cancelAction");
        this.retryAction = retry;
        this.cancelAction = cancel;
    }
}
