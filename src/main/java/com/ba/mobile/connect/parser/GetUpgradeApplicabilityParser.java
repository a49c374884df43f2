/*
 * Extracts the error code and reason from an upgrade-applicability SOAP reply and decides whether
 * the reply is usable. The extract methods return null unless the body, the response and its
 * WSError are all present. Validity also needs a mobile upgrade summary. So a reply with no
 * WSError but no summary is invalid, even though both extract methods return null for it.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import unnamed.ServerResponse;

public class GetUpgradeApplicabilityParser  extends ServerParserImpl
{

	@Override
	public String extractCode(ServerResponse result)
	{
		String errorCode = null;
		if (result != null && result instanceof SoapEnvelope)
		{
			SoapEnvelope se = (SoapEnvelope) result;
			if (se.getBody() != null && se.getBody().getUpgradeApplicabilityResponse() != null && se.getBody().getUpgradeApplicabilityResponse().getWSError() != null)
			{
				errorCode = se.getBody().getUpgradeApplicabilityResponse().getWSError().getCode();
			}
		}

		return errorCode;
	}

	@Override
	public String extractMessage(ServerResponse result)
	{
		String errorMessage = null;
		if (result != null && result instanceof SoapEnvelope)
		{
			SoapEnvelope se = (SoapEnvelope) result;
			if (se.getBody() != null && se.getBody().getUpgradeApplicabilityResponse() != null && se.getBody().getUpgradeApplicabilityResponse().getWSError() != null)
			{
				errorMessage = se.getBody().getUpgradeApplicabilityResponse().getWSError().getReason();
			}
		}

		return errorMessage;
	}

	@Override
	public boolean isValidResponse(ServerResponse result)
	{
		boolean hasError = false;
		if (result instanceof SoapEnvelope)
		{
			SoapEnvelope soapEnvelope = (SoapEnvelope) result;

			// All four checks must pass; for example, a body whose response and summary are
			// present but which carries a WSError gives false.
			if (soapEnvelope.getBody() != null && soapEnvelope.getBody().getUpgradeApplicabilityResponse() != null  && soapEnvelope.getBody().getUpgradeApplicabilityResponse().getMobileUpgradeSummary() != null && (soapEnvelope.getBody().getUpgradeApplicabilityResponse().getWSError() == null))
			{
				hasError = true;
			}
			else
			{
				hasError = false;
			}
		}

		return hasError ;
	}
}
