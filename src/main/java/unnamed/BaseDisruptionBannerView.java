/*
 * Base view that injects itself from its constructor, except in the layout editor, through a
 * ComponentManager created on first use. The generated component is cast to
 * DisruptionBannerInjector and this view to DisruptionBannerView, so a concrete subclass must be a
 * DisruptionBannerView.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ba.mobile.disruptionbanner.ui.DisruptionBannerView;

import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseDisruptionBannerView extends ConstraintLayout implements GeneratedComponentManager {
   public ComponentManager componentManager;
   public boolean injected;

   public BaseDisruptionBannerView(Context context, @Nullable AttributeSet attrs) {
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
    * createComponentManager to supply a different one.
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
         ((DisruptionBannerInjector)this.generatedComponent()).injectBannerView((DisruptionBannerView)UnsafeCasts.unsafeCast(this));
      }
   }
}
