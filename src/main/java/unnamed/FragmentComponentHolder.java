package unnamed;

import androidx.fragment.app.Fragment;

/**
 * FragmentComponentManager under the name that one fragment base class uses.
 */
public class FragmentComponentHolder extends FragmentComponentManager {

    public FragmentComponentHolder(Fragment fragment) {
        super(fragment);
    }
}
