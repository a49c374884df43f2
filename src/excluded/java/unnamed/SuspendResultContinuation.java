/*
 * Holds the resume state of a suspended LoginViewModel.loadData call. On resume it stores the
 * result, sets the top bit of stateFlags and re-enters loadData with itself as the continuation.
 */
package unnamed;

import org.json.JSONException;

public final class SuspendResultContinuation extends InterceptableContinuation {
    public LoginViewModel tempViewModel;
    public Object result;
    public int stateFlags;
    public ContinuationJob pendingJob;
    public final LoginViewModel viewModel;

    public SuspendResultContinuation(LoginViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) throws JSONException {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return LoginViewModel.loadData(this.viewModel, this);
    }
}
