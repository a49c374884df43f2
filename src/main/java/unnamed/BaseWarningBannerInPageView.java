/*
 * Base frame layout that injects itself from its constructor, except in the layout editor, through
 * a ComponentManager created on first use. The generated component is cast to
 * WarningBannerComponent and this view to WarningBannerInPageNavigationView, so a concrete
 * subclass must be that view type.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ba.mobile.ui.module.home.warningbanner.presentation.WarningBannerInPageNavigationView;

import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseWarningBannerInPageView extends FrameLayout implements GeneratedComponentManager {
   public ComponentManager componentManager;
   public boolean injected;

   public BaseWarningBannerInPageView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      // Injection is skipped in the layout editor preview
      if (!this.isInEditMode()) {
         this.inject();
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public ComponentManager createComponentManager() {
      return new ComponentManager(this, false);
   }

   /**
    * The manager is created on first use and reused afterwards. Subclasses can override
    * createComponentManager to replace it.
    */
   public final ComponentManager getComponentManager() {
      if (this.componentManager == null) {
         this.componentManager = this.createComponentManager();
      }

      return this.componentManager;
   }

   public void inject() {
      // The flag is set before injecting, so repeated calls inject at most once.
      if (!this.injected) {
         this.injected = true;
         ((WarningBannerComponent)this.generatedComponent()).injectView((WarningBannerInPageNavigationView)UnsafeCasts.unsafeCast(this));
      }
   }
}
