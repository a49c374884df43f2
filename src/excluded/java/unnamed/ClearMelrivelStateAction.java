/*
 * Resets two view-model state holders to null when invoked and returns Kotlin's Unit, so it can be
 * passed wherever a no-argument callback is expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearMelrivelStateAction extends Lambda implements Function0 {
    public final MelrivelViewModel viewModel;

    public ClearMelrivelStateAction(MelrivelViewModel melrivelViewModel) {
        // Arity 0 matches the no-argument invoke below.
        super(0);
        this.viewModel = melrivelViewModel;
    }

    @Override
    public final Object invoke() {
        // Clears app-switch state before loading state; both end up null.
        this.viewModel.appSwitchState.setValue(null);
        this.viewModel.loadingState.setValue(null);
        return Unit.INSTANCE;
    }
}
