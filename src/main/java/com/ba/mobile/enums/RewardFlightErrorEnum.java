/*
 * Maps reward-flight error codes to messages read from resources when the class is initialised.
 * fromValue looks up a code and falls back to the generic no-service entry.
 */
package com.ba.mobile.enums;

import unnamed.StringResources;
import unnamed.ResourceUtils;

/**
 * Reward Flight error codes and their messages
 */
public enum RewardFlightErrorEnum
{
	SSE_RAM_9007("SSE_RAM_9007", ResourceUtils.getString(StringResources.rewards_find_flights_SSE_RAM_9007)),
	SSE_RAM_9010("SSE_RAM_9010", ResourceUtils.getString(StringResources.rewards_find_flights_SSE_RAM_9010)),
	SSE_RAM_9015("SSE_RAM_9015", ResourceUtils.getString(StringResources.rewards_find_flights_SSE_RAM_9015)),
	NO_SERVICE("NO_SERVICE", ResourceUtils.getString(StringResources.rewards_find_flights_NO_SERVICE)),
	
	;

	private String errorCode;
	private String errorMsg;

	private RewardFlightErrorEnum(final String errorCode, final String errorMsg)
	{
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public static RewardFlightErrorEnum fromValue(final String errorCode)
	{

		// A null code skips the search. Any null or unknown code, for example "sse_ram_9099",
		// yields NO_SERVICE, while "sse_ram_9007" matches SSE_RAM_9007 because case is ignored.
		if(null != errorCode)
		{
			for(RewardFlightErrorEnum rfee: values())
			{
				final String errorCode_ = rfee.getErrorCode();

				if(errorCode_.equalsIgnoreCase(errorCode))
				{
					return rfee;
				}
			}
		}
		return NO_SERVICE;
	}

	public String getErrorCode()
	{
		return errorCode;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}
}
