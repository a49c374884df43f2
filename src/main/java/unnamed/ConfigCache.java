/*
 * Reads and writes cached remote content in AppPreferences. Keyed JSON entries go through Gson,
 * while the sale banner and top destinations are stored as XML. An empty stored string makes a
 * reader return null, and so does any exception, which is logged first. saveString stores null as
 * an empty string, so readers then treat that key as absent.
 */
package unnamed;

import com.ba.mobile.common.remoteconfig.topdestinations.TopDestinationsJSON;
import com.ba.mobile.connect.xml.Sales;
import com.ba.mobile.connect.xml.TopDestinations;
import com.ba.mobile.connect.xml.sub.Sale;
import com.google.gson.Gson;

import java.util.Date;

public class ConfigCache {


	public static String topDestinationsJsonKey = "TOP_DESTINATIONS_JSON";
	public static String outageMessagesKey = "OUTAGE_MESSAGES";


	/**
	 * Deserializes the stored JSON into objectClass. A missing or empty value returns null without
	 * touching Gson.
	 */
	public static Object readCached(String key, Class objectClass) {
		try {
			String value = AppPreferences.getString(key, "");
			if (!StringUtils2.isEmpty(value))
			{
				Gson gson = new Gson();
				return gson.fromJson(value, objectClass);
			}else {
				return null;
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}

		return null;
	}

	public static Sale getActiveSale() {

		try {
			Sales sales = getSales();

			// Returns the first sale whose start is strictly before now, whose end is strictly
			// after now, and whose image URL is not empty. If any sale's date fails to parse, the
			// catch ends the whole loop and returns null.
			if (sales != null && sales.getSales().size() > 0) {
				for (Sale sale: sales.getSales()) {
					Date date = DateTimeUtils.isoDateTimeFormat().parse(sale.getStartDate());
					Date endDate = DateTimeUtils.isoDateTimeFormat().parse(sale.getEndDate());

					if (DateTimeUtils.now().after(date) && DateTimeUtils.now().before(endDate) && !StringUtils2.isEmpty(sale.getImageUrl())) {
						return sale;
					}
				}
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}

		return null;
	}

	public static Sales getSales() {
		try {
			// Reads the XML stored under SALE_BANNER. An empty value skips deserialization and
			// falls through to null.
			String balance = AppPreferences.getString("SALE_BANNER", "");

			if (!StringUtils2.isEmpty(balance)) {
				Sales sales = (Sales) XmlFileReaderAndWriterHelper.deserializeObject(balance, Sales.class);

				return sales;
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}

		return null;
	}

	public static TopDestinations getTopDestinations() {

		try {
			// Same flow as getSales, but uses the TOP_DESTINATIONS key and type.
			String balance = AppPreferences.getString("TOP_DESTINATIONS","");

			if (!StringUtils2.isEmpty(balance)) {
				TopDestinations destinations = (TopDestinations) XmlFileReaderAndWriterHelper.deserializeObject(balance, TopDestinations.class);

				return destinations;
			}

		} catch (Exception e) {
			ErrorLogger.logException(e);
		}

		return null;
	}

	public static TopDestinationsJSON getTopDestinationsJson() {

		Object object = readCached(topDestinationsJsonKey, TopDestinationsJSON.class);
		return object != null ? (TopDestinationsJSON) object : null;

	}



	public static void saveString(String key, String value) {
		try {
			// A null value is stored as an empty string, which every reader here treats as
			// "nothing cached".
			if (value != null) {
				AppPreferences.putString(key, value);
			} else {
				AppPreferences.putString(key, "");
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

}
