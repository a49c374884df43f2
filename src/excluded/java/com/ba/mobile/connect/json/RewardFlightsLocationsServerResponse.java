package com.ba.mobile.connect.json;

import android.text.TextUtils;

import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocations;
import com.google.gson.Gson;

public class RewardFlightsLocationsServerResponse extends FirstJsonElement {

	/**
	 * Parses the reward flights locations response.
	 * 
	 * @return the reward flights locations
	 */
	public RewardFlightsLocations parseRewardFlightsLocations() {
		// Null when there is no JSON string or Gson throws. The stack trace is printed and the
		// error swallowed.
		RewardFlightsLocations rewardFlightsLocations = null;
		// Check string
		try {
			if (!TextUtils.isEmpty(getJsonString())) {
				// Parse json
				Gson gson = new Gson();
				rewardFlightsLocations = gson.fromJson(getJsonString(),
						RewardFlightsLocations.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Return object
		return rewardFlightsLocations;
	}
}
