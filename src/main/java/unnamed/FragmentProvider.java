package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends LambdaBase implements ZeroArgFunction {
   public final Fragment fragment;

   public FragmentProvider(Fragment fragment) {
	  super(0);
	   this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return this.fragment;
   }
}
