/*
 * Base for token checks whose verify first tests the token's issuer against the list given at
 * construction, then hands its audience array to the subclass's verifyAudience, so an issuer
 * failure throws before the audience is looked at. fetchPublicKey is the way to get a concrete
 * verifier: it requests a map of public keys from the client, picks the one for keyId and reports
 * either a SignatureVerifier2 or an f75 error through the callback.
 */
package unnamed;

import com.auth0.android.provider.TokenValidationException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.auth0.android.request.internal.Jwt;

import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.util.List;
import java.util.Map;

public abstract class JwtVerifier {

    public final List<String> expectedIssuers;

    public JwtVerifier(List<String> expectedIssuers) {
        this.expectedIssuers = expectedIssuers;
    }

    public final void verifyIssuer(String issuer) throws TokenValidationException {
        // An issuer of "none", in any letter case, is rejected even when it appears in
        // expectedIssuers; any issuer absent from the list fails as well.
        if (!this.expectedIssuers.contains(issuer) || "none".equalsIgnoreCase(issuer)) {
            throw new qm2(issuer, this.expectedIssuers);
        }
    }

    public abstract void verifyAudience(@NonNull String[] aud) throws TokenValidationException;

    public static void fetchPublicKey(@Nullable final String keyId, @NonNull final AuthClient apiClient, @NonNull final ResultCallback2<JwtVerifier, TokenValidationException> callback) {
        // Results reach the caller only through callback, from whichever of onSuccess or onError
        // the client invokes on this listener.
        apiClient.a().b(new ResultCallback2() {

            @Override
            public void onError(@NonNull ErrorType2 error) {
                handleAuthError((AuthError) error);
            }

            public void handleKeys(@Nullable Map<String, PublicKey> keys) {
                // A keyId absent from the map yields a null key here, which is still passed to
                // SignatureVerifier2; an InvalidKeyException from its constructor is reported as
                // f75 carrying keyId.
                final PublicKey key = keys.get(keyId);
                try {
                    final SignatureVerifier2 verifier = new SignatureVerifier2(key);
                    callback.onSuccess(verifier);
                } catch (InvalidKeyException e) {
                    callback.onError(new f75(keyId));
                }
            }

            // Every fetch error becomes the same f75 built from keyId; the AuthError itself is not
            // forwarded.
            public void handleAuthError(@NonNull AuthError exception) {
                callback.onError(new f75(keyId));
            }

            @Override
            public void onSuccess(@Nullable Object keys) {
                handleKeys((Map<String, PublicKey>) keys);
            }
        });
    }

    public void verify(@NonNull Jwt jwt) throws TokenValidationException {
        verifyIssuer(jwt.a());
        verifyAudience(jwt.l());
    }
}
