/*
 * Single-method callback that receives the BoardingPassPdfDialogFragment it is invoked for.
 */
package unnamed;

import com.ba.mobile.boardingpasses.ui.BoardingPassPdfDialogFragment;

public interface BoardingPassPdfListener {
    void onPdfAction(BoardingPassPdfDialogFragment dialog);
}
