package unnamed;

/**
 * Base of a screen that only hosts one fragment: the activity component of
 * BaseToolbarComponentActivity, through which the hosted fragment is injected; the host itself has
 * no field to inject. Its title shows in the toolbar.
 */
public abstract class BaseHostActivity extends BaseToolbarComponentActivity {
   @Override
   public void inject() {
      this.injected = true;
   }

   public void setScreenTitle(String title) {
      setToolbarTitle(title);
   }
}
