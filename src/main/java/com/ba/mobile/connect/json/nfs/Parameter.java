/*
 * Serializable parameter of id, type and value strings; the class offers getters only and assigns
 * none of its fields itself.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;

public class Parameter implements Serializable
{

	protected String parameterId;
	
	protected String parameterType;
	
	protected String parameterValue;

	public String getParameterId() {
		return parameterId;
	}

	public String getParameterType() {
		return parameterType;
	}

	public String getParameterValue() {
		return parameterValue;
	}

}
