package com.ba.mobile.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataConversion {

	/**
	 * Reads until read() stops returning bytes. All bytes are collected and turned into text at once, and the
	 * stream is left open for the caller.
	 */
	public static String convertInputStreamToString(InputStream is) throws IOException {
		int length = 0;
		byte[] buffer = new byte[1024];
		StringBuffer newData = new StringBuffer();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		//read data from stream and use buffer to collect the bytes, then add the decoded text to newData
		while((length = is.read(buffer)) > 0){
			bytes.write(buffer, 0, length);
		}
		newData.append(bytes.toString());

		return newData.toString();
	}

}
