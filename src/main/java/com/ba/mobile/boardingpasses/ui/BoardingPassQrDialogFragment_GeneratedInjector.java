package com.ba.mobile.boardingpasses.ui;

/**
 * Injects BoardingPassQrDialogFragment (its analytics fields). The fragment component implements
 * it, and Hilt_BoardingPassQrDialogFragment casts the component to it.
 */
public interface BoardingPassQrDialogFragment_GeneratedInjector {
    void injectBoardingPassQrDialogFragment(BoardingPassQrDialogFragment boardingPassQrDialogFragment);
}
