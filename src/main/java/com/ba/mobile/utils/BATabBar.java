package com.ba.mobile.utils;

/**
 * The tab bar's state under the package the oldest screens import; the index is
 * com.ba.mobile.views.BATabBar's.
 */
public class BATabBar extends com.ba.mobile.views.BATabBar {
}
