/*
 * Holds a list of ErrorDetail entries under the JSON key errors.
 */
package com.ba.mobile.connect.json;

import java.util.List;

import unnamed.ErrorDetail;

public class Errors {

	private List<ErrorDetail> errors;

}
