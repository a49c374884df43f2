package com.ba.mobile.connect;

/**
 * The keyed service URLs under the package that the later first-generation files import; the
 * table is com.ba.mobile.URLS.
 */
public class URLS extends com.ba.mobile.URLS {
}
