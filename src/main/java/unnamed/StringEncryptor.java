package unnamed;

/**
 * Turns a stored value into its encrypted form and back. OAuthTokenStore2 keeps the OAuth tokens
 * through it; a null value stands for "none".
 */
public interface StringEncryptor<T> {

    T encrypt(T value);

    T decrypt(T value);
}
