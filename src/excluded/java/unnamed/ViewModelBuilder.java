/*
 * Builder: supply a SavedStateHandle and dependencies through chained calls, then build a
 * ViewModelGraph.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

public interface ViewModelBuilder {
    ViewModelBuilder withSavedStateHandle(SavedStateHandle savedStateHandle);

    ViewModelBuilder withDependencies(ViewModelDependencies dependencies);

    ViewModelGraph build();
}
