package com.ba.mobile.connect.xml;

/**
 * Common base type for parsed XML root elements.
 */
public class FirstElement {

}
