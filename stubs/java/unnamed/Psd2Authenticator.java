// Stand-in for the card holder authentication (3-D Secure 2, PSD2) that the older payment screen
// runs through an outside 3-D Secure SDK, which no registry serves; payment services are not
// rebuilt. It takes the verification address the payment options give, offers the in-app flow
// only for a challenge that carries a 3-D Secure 2 block, and declines it (the listener hears a
// failure), so the booking is not paid.
package unnamed;

import android.app.Activity;

import com.ba.mobile.connect.json.nfs.createbooking.response.SecureOnlinePaymentDetails;
import com.ba.mobile.connect.json.nfs.createbooking.response.SecureOnlinePaymentRequest;

public class Psd2Authenticator {

    private String verificationUrl;

    /** Set up with the verification address of the payment options; environment is the app's. */
    public void initialise(String verificationUrl, Object environment) {
        this.verificationUrl = verificationUrl;
    }

    /** The in-app flow takes only a challenge with a 3-D Secure 2 block, once set up. */
    public boolean canAuthenticate(SecureOnlinePaymentDetails solpDetails) {
        return verificationUrl != null && solpDetails != null
                && solpDetails.getSecureOnlinePaymentRequest() != null
                && solpDetails.getSecureOnlinePaymentRequest().getThreeDSecure() != null;
    }

    public void authenticate(SecureOnlinePaymentRequest paymentRequest, Activity activity,
                             Psd2AuthenticationListener listener) {
        listener.onAuthenticationFailure(new Psd2Error("declined", "3-D Secure 2 authentication declined"));
    }
}
