/*
 * Zero-argument callback that calls a(4) on the captured LoadingView, then calls a again with that
 * view's c field and a new ShowLoadingAction for the same view, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ch.datatrans.payment.bottomsheet.LoadingView;

public final class ResetLoadingViewAction extends Lambda implements ea2 {

    public final LoadingView loadingView;

    public ResetLoadingViewAction(LoadingView view) {
        super(0);
        this.loadingView = view;
    }

    @Override
    public final Object invoke() {
        LoadingView loadingView = this.loadingView;
        int flags = LoadingView.e;
        loadingView.a(4);
        LoadingView loadingView2 = this.loadingView;
        loadingView2.a(loadingView2.c, new ShowLoadingAction(loadingView2));
        return Unit.INSTANCE;
    }
}
