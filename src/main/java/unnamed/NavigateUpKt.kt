package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Goes up in the fragment's navigation graph; from the graph's first screen, leaves the activity. */
fun Fragment.navigateUp() {
    if (!findNavController().navigateUp()) {
        requireActivity().finish()
    }
}
