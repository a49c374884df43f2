package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightsAvailabilityActivity;

public abstract class RewardFlightsActivityBase extends MyActivity implements yd2 {


    public volatile t4 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public h26 hiltDelegate;

    public RewardFlightsActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof Provider4) {
            hiltDelegate = getComponentManager().b();
            if (hiltDelegate.b()) {
                hiltDelegate.c(getDefaultViewModelCreationExtras());
            }
        }

    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hiltDelegate != null) {
            hiltDelegate.a();
        }
    }

    public final t4 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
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


    public void inject() {
        if (!injected) {
            injected = true;
            ((RewardFlightsAvailabilityActivityInjector) x())
                    .injectRewardFlightsAvailabilityActivity((RewardFlightsAvailabilityActivity) ContextUnwrapper.unwrap(this));
        }
    }

}
