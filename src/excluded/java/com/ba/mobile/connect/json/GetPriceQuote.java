package com.ba.mobile.connect.json;

import android.text.TextUtils;

import com.ba.mobile.connect.json.nfs.TotalDiscount;
import com.ba.mobile.connect.json.nfs.pricequote.GetPriceQuoteResponse;
import com.ba.mobile.connect.json.nfs.pricequote.PassengerTypePrice;
import com.ba.mobile.connect.json.nfs.pricequote.Taxes;
import com.google.gson.Gson;

import java.math.BigDecimal;

import unnamed.FeatureFlags;
import unnamed.CheckinFlow;
import unnamed.DisplayUtils;
import unnamed.UserSession;
import unnamed.CurrencySettings;

public class GetPriceQuote extends FirstJsonElement {

	/**
	 * Parses the price quote.
	 * 
	 * @return the price quote response
	 */
	public GetPriceQuoteResponse parsePriceQuote() {
		GetPriceQuoteResponse priceQuoteResponse = null;
		// Check string
		try {
			if (!TextUtils.isEmpty(getJsonString())) {
				// Parse json
				Gson gson = new Gson();
				// Assigned before rescaling. An exception during rescaling discards it, so null
				// is returned rather than an object with only some amounts rescaled.
				priceQuoteResponse = gson.fromJson(getJsonString(),
						GetPriceQuoteResponse.class);

				// Amounts are rescaled only when a session member is present
				if (UserSession.getInstance(false).getMember() != null) {
					// scaleAmount throws on a null or non-numeric amount, and the outer catch then
					// stops all further rescaling.
					priceQuoteResponse.getPriceDetails().getTotalPrice().setTotalAmount(scaleAmount(priceQuoteResponse.getPriceDetails().getTotalPrice().getTotalAmount()));
					priceQuoteResponse.getPriceDetails().getTotalPrice().setBaseAmount(scaleAmount(priceQuoteResponse.getPriceDetails().getTotalPrice().getBaseAmount()));
	                // The optional amount may be absent, so it is rescaled only when it is
	                // non-empty.
	                if (!DisplayUtils.isEmpty(priceQuoteResponse.getPriceDetails().getTotalPrice().getOptionalAmount())) {
	                    priceQuoteResponse.getPriceDetails().getTotalPrice().setOptionalAmount(scaleAmount(priceQuoteResponse.getPriceDetails().getTotalPrice().getOptionalAmount()));
	                }

					for (PassengerTypePrice price : priceQuoteResponse.getPriceDetails().getPassengerTypePrices()) {
						price.getPrice().setTotalAmount(scaleAmount(price.getPrice().getTotalAmount()));
						price.getPrice().setBaseAmount(scaleAmount(price.getPrice().getBaseAmount()));
						for (Taxes taxes : price.getPrice().getTaxes()) {
							// Either tax amount may be missing. A null one is left as it is.
							if (taxes.getPrimaryAmount() != null) {
								taxes.getPrimaryAmount().setValue(scaleAmount(taxes.getPrimaryAmount().getValue()));
							}
							if (taxes.getSecondaryAmount() != null) {
								taxes.getSecondaryAmount().setValue(scaleAmount(taxes.getSecondaryAmount().getValue()));
							}
						}
					}

					// Scale total discount amounts
					if (CheckinFlow.isEnabled() && FeatureFlags.isTotalDiscountEnabled() && priceQuoteResponse.getDiscountSummary() != null && priceQuoteResponse.getDiscountSummary().getTotalDiscounts().size() > 0) {
						for (TotalDiscount discount : priceQuoteResponse.getDiscountSummary().getTotalDiscounts()) {
							discount.getDiscountAmount().setAmount(scaleAmount(discount.getDiscountAmount().getAmount()));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			priceQuoteResponse = null;
		}
		// Return object
		return priceQuoteResponse;
	}

	/**
	 * Sets the amount to the configured currency scale
	 *
	 * @param amount value
	 * @return amount formatted scale value
	 */
	private String scaleAmount(String amount) {
		// setScale without a rounding mode throws if digits would be lost. With scale 2, "12.5"
		// becomes "12.50" but "12.345" throws.
		return new BigDecimal(amount).setScale(CurrencySettings.getInstance().getScale()).toString();
	}
}
