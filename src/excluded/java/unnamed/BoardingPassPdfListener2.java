/*
 * Single-method callback through which a caller hands over a PDF fragment for display.
 */
package unnamed;

import com.ba.mobile.boardingpasses.ui.pdf.BoardingPassPdfFragment;

public interface BoardingPassPdfListener2 {
    void showPdf(BoardingPassPdfFragment bPassDetailFragment);
}
