/*
 * Both methods change the passenger object they are given and use its SensitiveDataEncrypted flag
 * as a guard, so encrypt runs only on a plain passenger and decrypt only on an encrypted one.
 * Calling either twice in a row changes nothing the second time.
 */
package unnamed;

import com.ba.mobile.common.model.bookings.local.FullName;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;

/**
 * Encrypts and decrypts, in place, the name of a check-in passenger that is kept in preferences,
 * and sets its SensitiveDataEncrypted flag to match.
 */
public class PassengerCipher {

    public void encrypt(PassengerForMobileCheckIn passenger) {
        if (passenger == null || passenger.isSensitiveDataEncrypted()) {
            return;
        }
        SecureCache cache = SecureCache.getInstance();
        FullName name = passenger.getPassengerName();
        if (name != null) {
            name.setFirstName(cache.flushAndEncrypt(name.getFirstName()));
            name.setLastName(cache.flushAndEncrypt(name.getLastName()));
        }
        // The flag is set even when the passenger has no name, so a later decrypt still runs and
        // clears it.
        passenger.setSensitiveDataEncrypted(true);
    }

    public void decrypt(PassengerForMobileCheckIn passenger) throws Exception {
        if (passenger == null || !passenger.isSensitiveDataEncrypted()) {
            return;
        }
        SecureCache cache = SecureCache.getInstance();
        FullName name = passenger.getPassengerName();
        if (name != null) {
            name.setFirstName(cache.decrypt(name.getFirstName()));
            name.setLastName(cache.decrypt(name.getLastName()));
        }
        passenger.setSensitiveDataEncrypted(false);
    }
}
