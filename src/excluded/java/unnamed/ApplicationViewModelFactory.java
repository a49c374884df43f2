/*
 * Supplies a ViewModelProvider factory that builds only LoginViewModel, handing it the Application
 * passed to the constructor.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ApplicationViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    @Override
    public final ViewModel create(Class modelClass) {
        ParameterChecks.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts LoginViewModel or any supertype of it. Any other requested
        // class throws IllegalStateException.
        boolean isSupported = modelClass.isAssignableFrom(LoginViewModel.class);
        if (!isSupported) {
            throw new IllegalStateException("Check failed.");
        } else {
            return new LoginViewModel(this.application);
        }
    }

    public ApplicationViewModelFactory(Application application) {
        ParameterChecks.checkNotNullParameter(application, "application");
        this.application = application;
    }
}
