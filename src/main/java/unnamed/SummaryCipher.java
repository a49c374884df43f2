/*
 * Rewrites five personal fields of a customer summary through the SecureCache singleton and keeps
 * its SensitiveDataEncrypted flag saying which form they are in. The flag makes both calls
 * idempotent: encrypting an encrypted summary, or decrypting a plain one, changes nothing.
 */
package unnamed;

import com.ba.mobile.connect.xml.sub.MobileCustomerSummary;

/**
 * Encrypts and decrypts, in place, the personal fields of a customer summary that is kept in
 * preferences, and sets its SensitiveDataEncrypted flag to match.
 */
public class SummaryCipher {

    public void encrypt(MobileCustomerSummary summary) {
        // A summary that is null or already encrypted is returned untouched, so a second call
        // cannot encrypt the fields twice.
        if (summary == null || summary.isSensitiveDataEncrypted()) {
            return;
        }
        SecureCache cache = SecureCache.getInstance();
        summary.setCustomerUsername(cache.flushAndEncrypt(summary.getCustomerUsername()));
        summary.setDateOfBirth(cache.flushAndEncrypt(summary.getDateOfBirth()));
        summary.setMembershipNumber(cache.flushAndEncrypt(summary.getMembershipNumber()));
        summary.setPreferredEmailAddress(cache.flushAndEncrypt(summary.getPreferredEmailAddress()));
        summary.setUniversalCustomerID(cache.flushAndEncrypt(summary.getUniversalCustomerID()));
        // Set only after all five fields have been rewritten.
        summary.setSensitiveDataEncrypted(true);
    }

    public void decrypt(MobileCustomerSummary summary) throws Exception {
        // If a cache.decrypt call throws, the fields already rewritten stay decrypted, the rest
        // stay as they were, and the flag stays true.
        if (summary == null || !summary.isSensitiveDataEncrypted()) {
            return;
        }
        SecureCache cache = SecureCache.getInstance();
        summary.setCustomerUsername(cache.decrypt(summary.getCustomerUsername()));
        summary.setDateOfBirth(cache.decrypt(summary.getDateOfBirth()));
        summary.setMembershipNumber(cache.decrypt(summary.getMembershipNumber()));
        summary.setPreferredEmailAddress(cache.decrypt(summary.getPreferredEmailAddress()));
        summary.setUniversalCustomerID(cache.decrypt(summary.getUniversalCustomerID()));
        summary.setSensitiveDataEncrypted(false);
    }
}
