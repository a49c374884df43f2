/*
 * Turns the date of birth, email and customer id of a customer details response into encrypted or
 * plain values through the shared SecureCache, in place. Each method checks the response's flag
 * first and flips it at the end, so a repeated call does nothing.
 */
package unnamed;

import com.ba.mobile.connect.json.nfs.customerdetails.CustomerSummary;
import com.ba.mobile.connect.json.nfs.customerdetails.GetCustomerDetailsResponse;

/**
 * Encrypts and decrypts, in place, the personal fields of a stored customer details response, and
 * sets its SensitiveDataEncrypted flag to match.
 */
public class CustomerDetailsCipher {

    public void encrypt(GetCustomerDetailsResponse response) {
        // A null response, or one already flagged as encrypted, is left untouched, so values are
        // never encrypted twice.
        if (response == null || response.isSensitiveDataEncrypted()) {
            return;
        }
        SecureCache cache = SecureCache.getInstance();
        CustomerSummary summary = summaryOf(response);
        // A response without customer details or a summary has no fields to change, yet it is
        // still flagged below.
        if (summary != null) {
            summary.setDateOfBirth(cache.flushAndEncrypt(summary.getDateOfBirth()));
            summary.setPreferredEmailAddress(cache.flushAndEncrypt(summary.getPreferredEmailAddress()));
            summary.setUniversalCustomerID(cache.flushAndEncrypt(summary.getUniversalCustomerID()));
        }
        response.setSensitiveDataEncrypted(true);
    }

    /**
     * Any exception from SecureCache.decrypt reaches the caller. Fields decrypted before it stay
     * plain, and the flag stays true.
     */
    public void decrypt(GetCustomerDetailsResponse response) throws Exception {
        if (response == null || !response.isSensitiveDataEncrypted()) {
            return;
        }
        SecureCache cache = SecureCache.getInstance();
        CustomerSummary summary = summaryOf(response);
        if (summary != null) {
            summary.setDateOfBirth(cache.decrypt(summary.getDateOfBirth()));
            summary.setPreferredEmailAddress(cache.decrypt(summary.getPreferredEmailAddress()));
            summary.setUniversalCustomerID(cache.decrypt(summary.getUniversalCustomerID()));
        }
        response.setSensitiveDataEncrypted(false);
    }

    private static CustomerSummary summaryOf(GetCustomerDetailsResponse response) {
        // Returns null, rather than throwing, when the customer details are absent.
        return response.getCustomerDetails() == null ? null : response.getCustomerDetails().getCustomerSummary();
    }
}
