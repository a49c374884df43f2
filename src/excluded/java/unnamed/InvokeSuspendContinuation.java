/*
 * Continuation for DccRequester.requestDcc. invokeSuspend saves the resumed value in result and
 * flags label. It then re-enters requestDcc with null arguments and itself, so that method
 * continues from label and the saved fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class InvokeSuspendContinuation extends ax0 {
    public ua2 collector;
    public PaymentMode step;
    public int label;
    public final DccRequester owner;
    public Object result;

    public InvokeSuspendContinuation(DccRequester dccRequester, Continuation continuation) {
        super(continuation);
        this.owner = dccRequester;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        return DccRequester.requestDcc(this.owner, null, null, null, null, null, null, this);
    }
}
