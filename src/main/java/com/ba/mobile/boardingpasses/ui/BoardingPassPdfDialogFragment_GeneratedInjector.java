package com.ba.mobile.boardingpasses.ui;

/**
 * Injects BoardingPassPdfDialogFragment (its analytics fields). The fragment component implements
 * it, and Hilt_BoardingPassPdfDialogFragment casts the component to it.
 */
public interface BoardingPassPdfDialogFragment_GeneratedInjector {
    void injectBoardingPassPdfDialogFragment(BoardingPassPdfDialogFragment boardingPassPdfDialogFragment);
}
