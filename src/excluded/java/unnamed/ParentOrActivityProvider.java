/*
 * Supplies the fragment's parent fragment and falls back to the host activity when there is none,
 * as a zero-argument function.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class ParentOrActivityProvider extends LambdaBase implements ZeroArgFunction {
   public final ScreenFragments.NestedFragment fragment;

   public ParentOrActivityProvider(ScreenFragments.NestedFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      Fragment parentFragment = this.fragment.getParentFragment();
      // A top-level fragment has no parent, so its host activity is returned instead.
      // requireActivity throws if the fragment is not attached.
      if (parentFragment == null) {
         FragmentActivity activity = this.fragment.requireActivity();
         NullChecks.checkExpression(activity, "requireActivity()");
         return activity;
      }

      return parentFragment;
   }
}
