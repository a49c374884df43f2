/*
 * Lazily supplies the activity's component and keeps it inside a ViewModel in the activity's
 * ViewModel store. On the first request, the factory gets a component builder from the
 * application-level entry point and attaches a saved-state holder made from the creation extras.
 * It then wraps the built component and that holder in a ViewModelHolder, and later requests get
 * that stored holder back. generatedComponent caches the component in a volatile field under a
 * lock. When the store clears the holder, the component's cleaner is notified.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityComponentProvider implements dagger.hilt.internal.GeneratedComponentManager<ActivityComponent> {
    /**
     * Null until the first generatedComponent call; volatile, so a thread that reads it as
     * non-null without the lock also sees the fully built component.
     */
    @Nullable
    public volatile ActivityComponent component;
    public final Object lock = new Object();
    public final ViewModelStoreOwner owner;
    public final Context context;

    public interface ComponentBuilderProvider {
        ActivityComponentBuilder getComponentBuilder();
    }

    /**
     * The activity acts both as the ViewModel store owner and as the context for the entry point
     * lookup.
     */
    public ActivityComponentProvider(ComponentActivity activity) {
        owner = activity;
        context = activity;
    }

    @Override
    public ActivityComponent generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once the component is set, and
        // the second check inside stops two racing threads from each creating a component.
        if (component == null) {
            Object object = lock;
            synchronized (object) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public final ActivityComponent createComponent() {
        // The provider's get returns the holder already in the owner's store when there is one, so
        // the factory only runs when the store lacks it.
        return createViewModelProvider(owner, context).get(ViewModelHolder.class).getComponent();
    }

    public SavedStateHandleHolder getSavedStateHolder() {
        // Uses the same store as createComponent, so it returns the saved-state holder paired with
        // that component, or creates both if neither exists yet.
        return createViewModelProvider(owner, context).get(ViewModelHolder.class).getSavedStateHandleHolder();
    }

    public final ViewModelProvider createViewModelProvider(ViewModelStoreOwner owner, Context activityContext) {
        return new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @Override
            @NonNull
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> cls, CreationExtras extras) {
                // The same saved-state holder goes into the component builder and into the
                // ViewModel, so the component and getSavedStateHolder share one instance.
                SavedStateHandleHolder savedStateHandleHolder = new SavedStateHandleHolder(extras);
                return (T) new ViewModelHolder(EntryPointHelper.getEntryPoint(activityContext, ComponentBuilderProvider.class)
                        .getComponentBuilder().withSavedStateHandleHolder(savedStateHandleHolder).build(), savedStateHandleHolder);
            }
        });
    }

    public interface CleanerProvider {
        ViewModelCleaner getCleaner();
    }

    /**
     * Lives in the activity's ViewModel store and owns the component for as long as the store
     * keeps it.
     */
    public static final class ViewModelHolder extends ViewModel {
        public final ActivityComponent component;
        public final SavedStateHandleHolder savedStateHandleHolder;

        public ViewModelHolder(ActivityComponent component, SavedStateHandleHolder savedStateHandleHolder) {
            this.component = component;
            this.savedStateHandleHolder = savedStateHandleHolder;
        }

        public ActivityComponent getComponent() {
            return this.component;
        }

        public SavedStateHandleHolder getSavedStateHandleHolder() {
            return this.savedStateHandleHolder;
        }

        @Override
        public void onCleared() {
            // The cleaner is fetched from the stored component and cast to ViewModelCleanerImpl to
            // call notifyCleared, so the component must provide that implementation.
            super.onCleared();
            ((ViewModelCleanerImpl) ComponentFactory3.get(this.component, CleanerProvider.class).getCleaner()).notifyCleared();
        }
    }

    public static abstract class CleanerModule {

        public static ViewModelCleaner provideCleaner() {
            return new ViewModelCleanerImpl();
        }
    }
}
