/*
 * Base view for booking information that takes part in Hilt dependency injection. The constructor
 * injects members unless the view is shown in a layout editor. The component manager is created on
 * first use and then reused, and the injected flag makes injection run at most once. Subclasses
 * supply refresh.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ba.mobile.ui.module.mmf.BookingInformationMmf;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseBookingInformationView extends ConstraintLayout implements GeneratedComponentManager {

  public ComponentManager component;
  public boolean injected;

  public BaseBookingInformationView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    if (!isInEditMode()) {
      injectMembers();
    }
  }
  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  public final ComponentManager getComponent() {
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  public ComponentManager createComponent() {
    return new ComponentManager(this, false);
  }

  public void injectMembers() {
    if (!injected) {
      injected = true;
      // Injection treats this view as a BookingInformationMmf, so subclasses are expected to be
      // that type.
      ViewComponent viewComponent = (ViewComponent) generatedComponent();
      viewComponent.inject((BookingInformationMmf)
          UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Reloads the booking information shown.
   */
  public abstract void refresh();
}
