/*
 * Int constants for HTTP operations; with SOURCE retention the annotation exists only in source
 * code.
 */
package com.ba.mobile.connect.shape;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HttpOperation {
    int POST = 0;
    int GET = 1;
    int PUT = 2;
}
