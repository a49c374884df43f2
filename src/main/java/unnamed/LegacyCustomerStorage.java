/*
 * Persists login credentials, the login date, the login preference and three customer or passenger
 * records in app preferences. Store methods encrypt a copy of each record before writing it. Reads
 * decrypt encrypted entries and write plain entries back in encrypted form, so plaintext entries
 * get converted on first read. Credentials pass through SecureCache, and reading them with
 * reEncrypt stores the value again freshly encrypted. Most methods catch exceptions, log them
 * through ErrorLogger and return null, an empty string or 0 instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;
import com.ba.mobile.connect.json.nfs.customerdetails.GetCustomerDetails;
import com.ba.mobile.connect.json.nfs.customerdetails.GetCustomerDetailsResponse;
import com.ba.mobile.connect.xml.sub.MobileCustomerSummary;
import com.ba.mobile.enums.LoginPreferenceEnum;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public class LegacyCustomerStorage {
    /**
     * Copies by round-tripping through XML serialization, so storePassenger encrypts this copy and
     * not the caller's object.
     */
    public static PassengerForMobileCheckIn copyPassenger(PassengerForMobileCheckIn passengerForMobileCheckIn) {
        return (PassengerForMobileCheckIn) XmlFileReaderAndWriterHelper.deserializeObject(XmlFileReaderAndWriterHelper.serializeObject(passengerForMobileCheckIn), PassengerForMobileCheckIn.class);
    }

    /**
     * Same XML round-trip copy, used by storeCustomerSummary before it encrypts.
     */
    public static MobileCustomerSummary copySummary(MobileCustomerSummary mobileCustomerSummary) {
        return (MobileCustomerSummary) XmlFileReaderAndWriterHelper.deserializeObject(XmlFileReaderAndWriterHelper.serializeObject(mobileCustomerSummary), MobileCustomerSummary.class);
    }

    /**
     * Gives 0 when nothing is stored or the read throws; storeLoginCredentials sets the date to
     * the current time or to 0.
     */
    public static long getUserLoginDate() {
        try {
            return AppPreferences.getLong("USER_LOGIN_DATE", 0L);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return 0L;
        }
    }

    public static LoginPreferenceEnum getLoginPreference() {
        // Falls back to the id of ALWAYS when no preference has been saved.
        return LoginPreferenceEnum.getById(AppPreferences.getInt("LOGIN_PREFERENCE", LoginPreferenceEnum.ALWAYS.id));
    }

    public static MobileCustomerSummary getCustomerSummary() {
        try {
            String json = AppPreferences.getString("MOBILE_CUSTOMER_SUMMARY", "");
            // Blank JSON skips parsing and the method ends in null.
            if (!StringUtils2.isBlank(json)) {
                MobileCustomerSummary mobileCustomerSummary = JsonMapper.deserializeObject(json, MobileCustomerSummary.class);
                if (mobileCustomerSummary != null) {
                    // Encrypted entries are decrypted in place; plain ones get stored again in encrypted form
                    if (mobileCustomerSummary.isSensitiveDataEncrypted()) {
                        new SummaryCipher().decrypt(mobileCustomerSummary);
                    } else {
                        // storeCustomerSummary encrypts a copy, so the object returned below stays
                        // decrypted.
                        storeCustomerSummary(mobileCustomerSummary);
                    }
                }
                // A null from the mapper is returned as is, without decrypting or storing.
                return mobileCustomerSummary;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    public static PassengerForMobileCheckIn getPassenger() {
        try {
            String json = AppPreferences.getString("MOBILE_PASSENGER", "");
            // Follows the same decrypt-or-store-again path as getCustomerSummary, using the
            // passenger cipher and key.
            if (!StringUtils2.isBlank(json)) {
                PassengerForMobileCheckIn passengerForMobileCheckIn = JsonMapper.deserializeObject(json, PassengerForMobileCheckIn.class);
                if (passengerForMobileCheckIn != null) {
                    if (passengerForMobileCheckIn.isSensitiveDataEncrypted()) {
                        new PassengerCipher().decrypt(passengerForMobileCheckIn);
                    } else {
                        // Writes the plain record back encrypted, while the returned object stays
                        // unencrypted.
                        storePassenger(passengerForMobileCheckIn);
                    }
                }
                return passengerForMobileCheckIn;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    public static GetCustomerDetailsResponse getFsPassenger() {
        try {
            String json = AppPreferences.getString("MOBILE_FS_PASSENGER", "");
            // The JSON is logged only after secrets have been masked.
            if (!TextUtils.isEmpty(json)) {
                AppLogger.d("Passenger Details from Shared Prefs: %s", SensitiveDataMasker.maskJsonSecrets(json));
                GetCustomerDetails getCustomerDetails = new GetCustomerDetails();
                getCustomerDetails.parseJson(json);
                GetCustomerDetailsResponse response = getCustomerDetails.parseCustomerDetails();
                if (response.isSensitiveDataEncrypted()) {
                    new CustomerDetailsCipher().decrypt(response);
                } else {
                    // Passes the raw JSON, which storeFsPassenger parses again and encrypts before
                    // saving.
                    storeFsPassenger(json);
                }
                return response;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    /**
     * With reEncrypt, a non-empty value is written back through flushAndEncrypt. Without it the
     * stored form is left as it is. Any exception gives an empty string.
     */
    public static String getUserPassword(boolean reEncrypt) {
        try {
            String value = SecureCache.getInstance().getOrDecrypt(AppPreferences.getString("USER_PASSWORD", ""), reEncrypt);
            if (reEncrypt && StringUtils.isNotEmpty(value)) {
                AppPreferences.putString("USER_PASSWORD", SecureCache.getInstance().flushAndEncrypt(value));
            }
            return value;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return "";
        }
    }

    /**
     * Mirrors getUserPassword, but for the USER_LOGIN key.
     */
    public static String getUserLogin(boolean reEncrypt) {
        try {
            String value = SecureCache.getInstance().getOrDecrypt(AppPreferences.getString("USER_LOGIN", ""), reEncrypt);
            if (reEncrypt && StringUtils.isNotEmpty(value)) {
                AppPreferences.putString("USER_LOGIN", SecureCache.getInstance().flushAndEncrypt(value));
            }
            return value;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return "";
        }
    }

    /**
     * Parses raw customer-details JSON only: nothing is read from or written to preferences,
     * nothing is encrypted and exceptions are not caught.
     */
    public static GetCustomerDetailsResponse parseCustomerDetails(String json) {
        GetCustomerDetails getCustomerDetails = new GetCustomerDetails();
        getCustomerDetails.parseJson(json);
        return getCustomerDetails.parseCustomerDetails();
    }

    /**
     * Login and password are handled independently, so either can be cleared alone. A null login
     * also resets the login date to 0, and a non-null login records the current time.
     */
    public static void storeLoginCredentials(String login, String password) {
        try {
            if (login != null) {
                AppPreferences.putString("USER_LOGIN", SecureCache.getInstance().flushAndEncrypt(login));
                setUserLoginDate(DateTimeUtils.nowMillis());
            } else {
                AppPreferences.putString("USER_LOGIN", "");
                setUserLoginDate(0L);
            }
            if (password != null) {
                AppPreferences.putString("USER_PASSWORD", SecureCache.getInstance().flushAndEncrypt(password));
            } else {
                AppPreferences.putString("USER_PASSWORD", "");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            AppLogger.error(e, "Error storing login credentials in Shared Preferences");
        }
    }

    public static void setUserLoginDate(long date) {
        AppPreferences.putLong("USER_LOGIN_DATE", date);
    }

    /**
     * A null summary clears the entry by storing an empty string.
     */
    public static void storeCustomerSummary(MobileCustomerSummary mobileCustomerSummary) {
        try {
            if (mobileCustomerSummary != null) {
                // The copy is encrypted, so the caller keeps its decrypted object.
                MobileCustomerSummary copy = copySummary(mobileCustomerSummary);
                new SummaryCipher().encrypt(copy);
                AppPreferences.putObject("MOBILE_CUSTOMER_SUMMARY", copy);
            } else {
                AppPreferences.putString("MOBILE_CUSTOMER_SUMMARY", "");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static void storePassenger(PassengerForMobileCheckIn passengerForMobileCheckIn) {
        try {
            if (passengerForMobileCheckIn != null) {
                // Encrypting a copy keeps the caller's passenger decrypted, as getPassenger relies
                // on when it returns.
                PassengerForMobileCheckIn copy = copyPassenger(passengerForMobileCheckIn);
                new PassengerCipher().encrypt(copy);
                AppPreferences.putObject("MOBILE_PASSENGER", copy);
            } else {
                AppPreferences.putString("MOBILE_PASSENGER", "");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Takes raw JSON instead of an object: it parses the JSON, encrypts the parsed response and
     * stores it serialized again with Gson. Null clears the entry.
     */
    public static void storeFsPassenger(String json) {
        try {
            if (json != null) {
                CustomerDetailsCipher customerDetailsCipher = new CustomerDetailsCipher();
                GetCustomerDetailsResponse response = parseCustomerDetails(json);
                customerDetailsCipher.encrypt(response);
                AppPreferences.putString("MOBILE_FS_PASSENGER", toJsonString(response));
                // Returning here skips the clearing write below.
                return;
            }
            AppPreferences.putString("MOBILE_FS_PASSENGER", "");
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static String toJsonString(GetCustomerDetailsResponse getCustomerDetailsResponse) {
        // Serializes with a new Gson instance in its default configuration.
        return new Gson().toJson(getCustomerDetailsResponse);
    }
}
