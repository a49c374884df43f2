/*
 * Receives a dialog's negative or positive outcome with its request code and result bundle.
 */
package unnamed;

import android.os.Bundle;

public interface DialogResultListener {

    void onNegativeResult(int requestCode, Bundle resultBundle);

    void onPositiveResult(int requestCode, Bundle resultBundle);
}
