package com.ba.mobile.utils;

import java.io.IOException;
import java.io.InputStream;

public class DataConversion {

	/**
	 * Reads until read() stops returning bytes. Each chunk is turned into text on its own, and the
	 * stream is left open for the caller.
	 */
	public static String convertInputStreamToString(InputStream is) throws IOException {
		int length = 0;
		byte[] buffer = new byte[1024];
		StringBuffer newData = new StringBuffer();

		//read data from stream and use buffer to add this to the end of the result string newData
		while((length = is.read(buffer)) > 0){
			newData.append(new String(buffer, 0, length));
		}

		return newData.toString();
	}

}
