package com.ba.mobile.enums;

/**
 * How to call our web services.
 *
 */
public enum ServerCallMethodEnum
{
	/** Posts an object to a server service. */
	POST,
	GET,
	/** No post object involved. */
	NULL

}
