/*
 * Builder contract: pass in a Fragment, then build a FragmentComponent.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentBuilder {

    FragmentBuilder withFragment(Fragment fragment);

    FragmentComponent build();
}
