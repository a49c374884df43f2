package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.lowestprice.LowestPriceSelectPaxActivity;

public abstract class BaseLowestPriceSelectPaxActivity extends MyActivity implements yd2 {
    public volatile t4 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public h26 viewModelHolder;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object x() {
        return getComponentManager().x();
    }

    
    public final t4 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    
    public t4 createComponentManager() {
        return new t4(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((LowestPriceSelectPaxInjector) x()).injectLowestPriceSelectPaxActivity((LowestPriceSelectPaxActivity) ContextUnwrapper.unwrap(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseLowestPriceSelectPaxActivity.this.injectActivity();
            }
        });
    }

    private void initViewModel() {
        if (!(getApplication() instanceof Provider4)) {
            return;
        }
        this.viewModelHolder = getComponentManager().b();
        if (this.viewModelHolder.b()) {
            this.viewModelHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        h26 savedStateHandleHolder = this.viewModelHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    public BaseLowestPriceSelectPaxActivity() {
        registerContextListener();
    }
}
