package com.ba.mobile.utils;

import android.util.Base64;

/**
 * Base64 for the boarding pass's barcode image.
 */
public class Base64Coder {

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
