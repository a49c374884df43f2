package com.ba.mobile.boardingpasses.ui;

/**
 * Injects AllBoardingPassesActivity. The activity component implements it, and
 * Hilt_AllBoardingPassesActivity casts the component to it.
 */
public interface AllBoardingPassesActivity_GeneratedInjector {
    void injectAllBoardingPassesActivity(AllBoardingPassesActivity allBoardingPassesActivity);
}
