/*
 * Saved-state factory that can build only one view model type. It creates a TransactionViewModel
 * from the stored repository and the SavedStateHandle supplied by the base class.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import host.SavedStateOwner;

public final class SavedStateViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final TransactionModel repository;

    public SavedStateViewModelFactory(Bundle bundle, SavedStateOwner owner, TransactionModel repository) {
        super(owner, bundle);
        this.repository = repository;
    }

    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        Intrinsics.g(key, "key");
        Intrinsics.g(modelClass, "modelClass");
        Intrinsics.g(handle, "handle");
        // The test asks whether the requested class can hold a TransactionViewModel, so that class
        // or any supertype passes; any unrelated class throws IllegalStateException.
        if (!modelClass.isAssignableFrom(TransactionViewModel.class)) {
            throw new IllegalStateException("Check failed.");
        }
        return new TransactionViewModel(repository, handle);
    }
}
