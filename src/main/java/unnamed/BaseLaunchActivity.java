package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.launch.LaunchActivity;

/**
 * Base for the launch activity. Member injection happens in the context-available callback, and
 * the presenter is fetched after super.onCreate.
 */
public abstract class BaseLaunchActivity extends MyActivity implements yd2 {

    public volatile t4 component;

    public final Object componentLock = new Object();

    public BaseLaunchActivity() {
        // Registered in the constructor so the listener exists before onCreate, which is where
        // context-available listeners fire.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectLaunchActivity();
            }
        });
    }

    public h26 presenter;

    private void injectPresenterIfNeeded() {
        if (getApplication() instanceof xd2) {
            // A presenter is only requested when the application is an xd2. Otherwise it stays
            // null, which onDestroy allows for.
            presenter = getActivityComponent().b();
            if (presenter.b()) {
                presenter.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return q81.a(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the context callback and member injection have already
        // happened.
        injectPresenterIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null when the application was not an xd2.
        if (presenter != null) {
            presenter.a();
        }
    }

    // Created lazily with double-checked locking
    public final t4 getActivityComponent() {
        // Because the field is volatile and checked again under the lock, createComponent runs at
        // most once even when threads race.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public t4 createComponent() {
        return new t4(this);
    }

    @Override
    public final Object x() {
        return getActivityComponent().x();
    }

    public boolean injected = false;

    // Member injection runs only once, when the context first becomes available
    public void injectLaunchActivity() {
        if (!injected) {
            injected = true;
            ((LaunchActivityInjector) (x())).inject((LaunchActivity) t57.a(this));
        }
    }
}
