/*
 * Stateless singleton function that casts its argument to Config and returns
 * ConfigResults.toResult of it.
 */
package unnamed;

public class ResultMapper4 implements ga2 {
    public static final ResultMapper4 instance = new ResultMapper4();

    @Override
    public final Object invoke(Object obj) {
        return ConfigResults.toResult((Config) obj);
    }
}
