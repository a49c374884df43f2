/*
 * Stateless singleton function that casts its argument to TokenEntry and returns
 * TokenFormatter.format of it.
 */
package unnamed;

public class TokenMapper implements ga2 {
    public static final TokenMapper instance = new TokenMapper();

    @Override
    public final Object invoke(Object obj) {
        return TokenFormatter.format((TokenEntry) obj);
    }
}
