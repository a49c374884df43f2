package com.ba.mobile.views;

/**
 * The first-generation tab bar's state: the index of the selected tab, which every screen of the
 * tabbed home sets when it shows.
 */
public class BATabBar {

	public static int selectedTabBarIndex = 0;
}
