package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.bookings.QuickCheckinActivity;

public abstract class GeneratedComponentActivity extends MyActivity implements yd2 {

    /**
     * Set during {@link #onCreate} when {@link #getApplication()} is a {@link xd2}.
     */
    public h26 viewModelHolder;

    public volatile t4 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public GeneratedComponentActivity() {
        registerContextListener();
    }

    /**
     * Registers an {@link  OnContextAvailableListener} to
     * inject the activity.
     */
    private void registerContextListener() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    /** Sets up the view model holder if the {@link #getApplication()} is a {@link xd2}. */
    private void injectIfNeeded() {
        if (getApplication() instanceof xd2) {
            h26 componentManager = getComponentManager().b();
            this.viewModelHolder = componentManager;
            if (viewModelHolder.b()) {
                this.viewModelHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return q81.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelHolder != null) {
            viewModelHolder.a();
        }
    }

    public final t4 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = ((GeneratedComponentActivity.this).createComponentManager());
                }
            }
        }
        return componentManager;
    }

    public t4 createComponentManager() {
        return new t4(this);
    }

    @Override
    public final Object x() {
        return getComponentManager().x();
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((QuickCheckinComponent) x()).injectQuickCheckin((QuickCheckinActivity) t57.a(this));
        }
    }
}
