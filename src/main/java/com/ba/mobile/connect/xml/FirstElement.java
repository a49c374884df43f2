package com.ba.mobile.connect.xml;

import unnamed.ServerResponse;

/**
 * Common base type for parsed XML root elements.
 */
public class FirstElement extends ServerResponse {

}
