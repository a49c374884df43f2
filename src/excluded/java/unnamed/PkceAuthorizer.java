/*
 * Holds a PKCE code verifier with its challenge and exchanges an authorization code for
 * credentials. The verifier and challenge are either passed in or made by a Sha256Hasher at
 * construction, and they stay fixed for the object's life. authorize sends the code, that verifier
 * and the redirect URI through the auth client. It then adds every extra parameter and starts the
 * request with the given callback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.auth0.android.result.Credentials;

import java.util.Map;

public class PkceAuthorizer {

    public static final String TAG = "ml4";

    public final String codeVerifier;
    public final String codeChallenge;
    public final AuthClient authClient;
    public final String redirectUri;
    public final Map<String, String> parameters;

    public PkceAuthorizer(@NonNull AuthClient authClient, @NonNull String codeVerifier, @NonNull String redirectUri, @NonNull String codeChallenge, @NonNull Map<String, String> parameters) {
        this.authClient = authClient;
        this.codeVerifier = codeVerifier;
        this.redirectUri = redirectUri;
        this.codeChallenge = codeChallenge;
        this.parameters = parameters;
    }

    /**
     * This constructor will initialise PkceAuthorizer with a CodeVerifier and will extract its CodeChallenge
     */
    public PkceAuthorizer(@NonNull AuthClient authClient, String redirectUri, @NonNull Map<String, String> parameters) {
        this(authClient, new Sha256Hasher(), redirectUri, parameters);
    }

    @VisibleForTesting
    public PkceAuthorizer(@NonNull AuthClient authClient, @NonNull Sha256Hasher hasher, @NonNull String redirectUri, @NonNull Map<String, String> parameters) {
        this.authClient = authClient;
        this.redirectUri = redirectUri;

        // The challenge is hashed from this verifier, so the verifier must exist first, and the
        // same verifier is the one authorize later sends with the code.
        codeVerifier = hasher.generateNonce();
        codeChallenge = hasher.hashString(codeVerifier);
        this.parameters = parameters;
    }

    public String getCodeChallenge() {
        return codeChallenge;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void authorize(final String authorizationCode, @NonNull ResultCallback2<Credentials, AuthError> callback) {
        AuthRequest<Credentials, AuthError> pkceRequest = authClient.exchangeCode(authorizationCode, codeVerifier, redirectUri);
        // Extra parameters are added one by one to the request before it is started.
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            pkceRequest.addParameter(entry.getKey(), entry.getValue());
        }
        pkceRequest.start(callback);
    }
}
