package unnamed;

import android.app.Fragment;

/**
 * The content of the debug test screen (TestActivity), which adds it to its container.
 */
public class TestFragment extends Fragment {
}
