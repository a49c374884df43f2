/*
 * Reads success, the error code and the error message from a parsed SOAP envelope.
 */
package com.ba.mobile.connect.framework;

import com.ba.mobile.connect.xml.SoapEnvelope;

public interface ServerParserInterface
{

    public boolean isSuccess(SoapEnvelope envelope);

    public String getErrorCode(SoapEnvelope envelope);

    public String getErrorMessage(SoapEnvelope envelope);

}
