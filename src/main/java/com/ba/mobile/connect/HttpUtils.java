package com.ba.mobile.connect;

/**
 * Plain HTTP under the package that the later first-generation message factories import; the
 * calls are com.ba.mobile.HttpUtils'.
 */
public class HttpUtils extends com.ba.mobile.HttpUtils {
}
