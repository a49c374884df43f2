/*
 * Declares one method, isRetryable, that every parser implementation provides.
 */
package com.ba.mobile.connect;

public interface ServerParserInterface {
    boolean isRetryable();
}
